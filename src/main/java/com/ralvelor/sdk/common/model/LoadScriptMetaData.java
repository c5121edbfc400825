/*
 * Carries the descriptive data attached to a load script, such as card AIDs, card type, applet
 * package version, a conditional script and key-setting details. Every field, including counts,
 * versions and counter values, is a String, so nothing is parsed or range-checked here and callers
 * must convert and validate. Each accessor only reads or writes its own field, and all values are
 * null until set.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class LoadScriptMetaData implements Serializable
{
    private static final long serialVersionUID = -2644012015901439494L;

    private String apEncId;

    /**
     * numberOfCard is a String, not an int, so a count arrives in whatever text form the sender
     * used.
     */
    private String numberOfCard;

    private String cardAID;

    private String cardType;

    private String appletPackageVersion;

    /**
     * cardAID2 is a separate field; setting cardAID never fills it.
     */
    private String cardAID2;
    /**
     * Conditional Script
     */
    private String conditionalScript;

    private String af;

    private String sp;

    private String sdAID;

    private String keySettingScenario;

    /**
     * Stored as a string, so leading zeros or hex text pass through unchanged.
     */
    private String kvn;

    private String keyType;

    private String keyIdentifier;

    /**
     * Held as text; no arithmetic or increment is done on it here.
     */
    private String initialCounterValue;

    /**
     * Its accessors are named getdGI00A6 and setdGI00A6, keeping the field's lowercase first
     * letter after get and set.
     */
    private String dGI00A6;

    /**
     * The accessors are ordered differently from the fields, starting with conditionalScript; the
     * order has no effect on behaviour.
     */
    public String getConditionalScript()
    {
        return conditionalScript;
    }

    public void setConditionalScript(String conditionalScript)
    {
        this.conditionalScript = conditionalScript;
    }

    public String getAf()
    {
        return af;
    }

    public void setAf(String af)
    {
        this.af = af;
    }

    public String getSp()
    {
        return sp;
    }

    public void setSp(String sp)
    {
        this.sp = sp;
    }

    public String getSdAID()
    {
        return sdAID;
    }

    public void setSdAID(String sdAID)
    {
        this.sdAID = sdAID;
    }

    public String getKeySettingScenario()
    {
        return keySettingScenario;
    }

    public void setKeySettingScenario(String keySettingScenario)
    {
        this.keySettingScenario = keySettingScenario;
    }

    public String getKvn()
    {
        return kvn;
    }

    public void setKvn(String kvn)
    {
        this.kvn = kvn;
    }

    public String getKeyType()
    {
        return keyType;
    }

    public void setKeyType(String keyType)
    {
        this.keyType = keyType;
    }

    public String getKeyIdentifier()
    {
        return keyIdentifier;
    }

    public void setKeyIdentifier(String keyIdentifier)
    {
        this.keyIdentifier = keyIdentifier;
    }

    public String getInitialCounterValue()
    {
        return initialCounterValue;
    }

    public void setInitialCounterValue(String initialCounterValue)
    {
        this.initialCounterValue = initialCounterValue;
    }

    public String getdGI00A6()
    {
        return dGI00A6;
    }

    public void setdGI00A6(String dGI00A6)
    {
        this.dGI00A6 = dGI00A6;
    }

    public String getApEncId()
    {
        return apEncId;
    }

    public void setApEncId(String apEncId)
    {
        this.apEncId = apEncId;
    }

    public String getNumberOfCard()
    {
        return numberOfCard;
    }

    public void setNumberOfCard(String numberOfCard)
    {
        this.numberOfCard = numberOfCard;
    }

    public String getCardAID()
    {
        return cardAID;
    }

    public void setCardAID(String cardAID)
    {
        this.cardAID = cardAID;
    }

    public String getCardType()
    {
        return cardType;
    }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    public String getAppletPackageVersion()
    {
        return appletPackageVersion;
    }

    public void setAppletPackageVersion(String appletPackageVersion)
    {
        this.appletPackageVersion = appletPackageVersion;
    }

    public String getCardAID2()
    {
        return cardAID2;
    }

    public void setCardAID2(String cardAID2)
    {
        this.cardAID2 = cardAID2;
    }

}
