package io.bidmachine;

/**
 * Lists the preference keys read for GDPR, TCF, US privacy and GPP consent values.
 */
interface ConsentKeys {

    String[] keys = {"IABConsent_SubjectToGDPR", "IABTCF_gdprApplies", "IABConsent_ConsentString", "IABTCF_TCString",
            "IABUSPrivacy_String", "IABGPP_HDR_GppString", "IABGPP_GppSID"};

}
