package com.ralvelor.sdk.pay;

public final class R {
  private R() {}

  public static final class raw {
    private raw() {}

    public static int app=2131820544;

    public static int endpoint_uri=2131820545;
  }

  public static final class string {
    private string() {}

    public static int app_name=2131886240;

    public static int app_version=2131886243;

    public static int card_add_failed=2131886283;

    public static int card_metadata_not_present=2131886291;

    public static int card_operation_ongoing=2131886292;

    public static int cardcreation_PNO_error=2131886297;

    public static int cardcreation_certs_error=2131886298;

    public static int default_PNO_error=2131886385;

    public static int err_crypto=2131886475;

    public static int error_apdu_execute=2131886489;

    public static int error_bluetooth_not_connected=2131886492;

    public static int error_fetch_pull_keys=2131886494;

    public static int error_jwt_signature=2131886496;

    public static int error_login=2131886497;

    public static int error_ls_execute=2131886498;

    public static int error_message=2131886499;

    public static int error_no_ls_found=2131886500;

    public static int error_wearable_disconnected=2131886502;

    public static int executing_apdus=2131886504;

    public static int failed_fetch_location=2131886523;

    public static int get_assets_failed=2131886629;

    public static int get_transaction_history_failed=2131886630;

    public static int invalid_token=2131886737;

    public static int ls_cleanup_failed=2131886783;

    public static int ls_executing=2131886784;

    public static int ls_factory_failed=2131886785;

    public static int mastercard_no_callback=2131886796;

    public static int missing_lsscript_message=2131886855;

    public static int operation_not_supported=2131887025;

    public static int provisioned_card_error_message=2131887067;

    public static int register_tds_failed=2131887081;

    public static int str_verify_otp=2131887253;

    public static int suspend_wallet=2131887394;
  }
}
