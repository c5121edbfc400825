/*
 * Lists the transit service providers that the wallet SDK returned, handed in as
 * "ServiceProviderList", in two tabs: all providers and those near the phone. Each tab shows its
 * provider-list fragment in content_frame; a chosen provider's widgets replace it there.
 */
package com.ralvelor.wallet.mifare.activity;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.ralvelor.sdk.common.model.NXPServiceProvider;
import com.ralvelor.sdk.mifare.model.ServiceProvider;
import com.ralvelor.wallet.BaseActivity;
import com.ralvelor.wallet.mifare.fragment.ServiceProviderListFragment;
import com.ralvelor.wallet.mifare.fragment.ServiceProvidersNearByListFragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

/**
 * Converts the handed-in providers once, in onCreate, and hands the same converted list to
 * whichever tab fragment is shown.
 */
public class ServiceProviderTabsActivity extends BaseActivity {

    /**
     * Filled only in onCreate; it stays empty when the intent carries no list, and both tabs then
     * get an empty list.
     */
    private ArrayList<ServiceProvider> serviceProviders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_tabs);
        setTitle(R.string.str_service_providers);

        // Read under the list fragment's own ARG_SP_LIST key; null when the extra is absent, in
        // which case the loop is skipped.
        List<NXPServiceProvider> list = getIntent().getParcelableArrayListExtra(ServiceProviderListFragment.ARG_SP_LIST);
        if (list != null) {
            for (NXPServiceProvider nxpServiceProvider : list) {
                ServiceProvider serviceProvider = new ServiceProvider();
                serviceProvider.setServiceProviderID(nxpServiceProvider.getServiceProviderID());
                serviceProvider.setSpName(nxpServiceProvider.getServiceProviderName());
                // Only the first segment becomes the service type; a null or empty segment list
                // leaves the type unset.
                if (nxpServiceProvider.getServiceProviderSegments() != null && !nxpServiceProvider.getServiceProviderSegments().isEmpty()) {
                    serviceProvider.setServiceType(nxpServiceProvider.getServiceProviderSegments().get(0));
                }
                // Likewise, only the first city's name becomes the location, and no cities leaves
                // the location unset.
                if (nxpServiceProvider.getServiceProviderCities() != null && !nxpServiceProvider.getServiceProviderCities().isEmpty()) {
                    serviceProvider.setLocation(nxpServiceProvider.getServiceProviderCities().get(0).getName());
                }
                serviceProviders.add(serviceProvider);
            }
        }

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.str_all_providers));
        tabs.addTab(tabs.newTab().setText(R.string.str_nearby_providers));
        // Registered after both tabs are added, so the automatic selection of the first added tab
        // does not reach this listener; hence the explicit showTab(0) below.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab builds its list fragment again instead of doing nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
        // Shows the all-providers list at start, because the first tab's initial selection fired
        // before the listener existed.
        showTab(0);
    }

    private void showTab(int position) {
        // Position 0 is the all-providers tab and any other position the nearby tab; both
        // fragments get the same list, with false and true as their first argument.
        if (position == 0) {
            showFragment(ServiceProviderListFragment.newInstance(false, serviceProviders), false);
        } else {
            showFragment(ServiceProvidersNearByListFragment.newInstance(true, serviceProviders), false);
        }
    }
}
