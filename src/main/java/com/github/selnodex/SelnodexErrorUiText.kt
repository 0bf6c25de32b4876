/*
 * Turns a Selnodex error into the id of a string resource the UI can show, by matching on the
 * error's code alone. The ids all come from the R class of com.github.cyvirel.utils, so the
 * strings live in that package's resources.
 */
package com.github.selnodex

import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode

/**
 * Maps an Selnodex error code to a user-facing string resource. Codes not listed here, including
 * ones added to the library later, fall back to the generic error message.
 */
fun getErrorMessageRes(e: SelnodexError): Int {
    // Only selnodexErrorCode is read, so two errors with the same code always get the same
    // message; the result is a resource id to be resolved with a Context, not text.
    return when (e.selnodexErrorCode) {
        SelnodexErrorCode.NO_PRODUCT_IDS_FOUND -> com.github.cyvirel.utils.R.string.adh_selnodex_error_no_product_ids_found
        SelnodexErrorCode.REQUEST_FAILED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_request_failed
        SelnodexErrorCode.ITEM_UNAVAILABLE -> com.github.cyvirel.utils.R.string.adh_selnodex_error_item_unavailable
        SelnodexErrorCode.BILLING_ERROR -> com.github.cyvirel.utils.R.string.adh_selnodex_error_billing_error
        SelnodexErrorCode.AUTHENTICATION_ERROR -> com.github.cyvirel.utils.R.string.adh_selnodex_error_authentication_error
        SelnodexErrorCode.INVALID_JSON -> com.github.cyvirel.utils.R.string.adh_selnodex_error_invalid_json
        SelnodexErrorCode.BILLING_SERVICE_DISCONNECTED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_billing_service_disconnected
        // The long code name maps to a shorter resource name ending in subscription_not_found, so
        // resource names do not always repeat the code.
        SelnodexErrorCode.CURRENT_SUBSCRIPTION_TO_UPDATE_NOT_FOUND_IN_HISTORY -> com.github.cyvirel.utils.R.string.adh_selnodex_error_subscription_not_found
        SelnodexErrorCode.BAD_REQUEST -> com.github.cyvirel.utils.R.string.adh_selnodex_error_bad_request
        SelnodexErrorCode.BILLING_UNAVAILABLE -> com.github.cyvirel.utils.R.string.adh_selnodex_error_billing_unavailable
        SelnodexErrorCode.SELNODEX_NOT_INITIALIZED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_not_initialized
        SelnodexErrorCode.ITEM_ALREADY_OWNED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_item_already_owned
        SelnodexErrorCode.DECODING_FAILED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_decoding_failed
        SelnodexErrorCode.ANALYTICS_DISABLED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_analytics_disabled
        SelnodexErrorCode.FEATURE_NOT_SUPPORTED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_feature_not_supported
        SelnodexErrorCode.WRONG_PARAMETER -> com.github.cyvirel.utils.R.string.adh_selnodex_error_wrong_parameter
        SelnodexErrorCode.NO_PURCHASES_TO_RESTORE -> com.github.cyvirel.utils.R.string.adh_selnodex_error_no_purchases_to_restore
        SelnodexErrorCode.BILLING_NETWORK_ERROR -> com.github.cyvirel.utils.R.string.adh_selnodex_error_billing_network_error
        // UNKNOWN has a string of its own, distinct from adh_error_occurred, which is used only
        // for codes without a branch here.
        SelnodexErrorCode.UNKNOWN -> com.github.cyvirel.utils.R.string.adh_selnodex_error_unknown
        SelnodexErrorCode.PRODUCT_NOT_FOUND -> com.github.cyvirel.utils.R.string.adh_selnodex_error_product_not_found
        SelnodexErrorCode.SERVER_ERROR -> com.github.cyvirel.utils.R.string.adh_selnodex_error_server_error
        SelnodexErrorCode.BILLING_SERVICE_TIMEOUT -> com.github.cyvirel.utils.R.string.adh_selnodex_error_billing_service_timeout
        SelnodexErrorCode.ITEM_NOT_OWNED -> com.github.cyvirel.utils.R.string.adh_selnodex_error_item_not_owned
        SelnodexErrorCode.DEVELOPER_ERROR -> com.github.cyvirel.utils.R.string.adh_selnodex_error_developer_error
        // A newly added code still compiles without a branch and shows the generic message; giving
        // it its own text needs both a branch and a matching string in that R class.
        SelnodexErrorCode.BILLING_SERVICE_UNAVAILABLE -> com.github.cyvirel.utils.R.string.adh_selnodex_error_billing_service_unavailable
        else -> com.github.cyvirel.utils.R.string.adh_error_occurred
    }
}
