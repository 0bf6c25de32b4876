// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): its error and error codes.
package com.selnodex.errors

class SelnodexError(
    val selnodexErrorCode: SelnodexErrorCode,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)

enum class SelnodexErrorCode {
    UNKNOWN,
    ITEM_UNAVAILABLE,
    BILLING_SERVICE_TIMEOUT,
    FEATURE_NOT_SUPPORTED,
    BILLING_SERVICE_DISCONNECTED,
    BILLING_SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    DEVELOPER_ERROR,
    BILLING_ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    BILLING_NETWORK_ERROR,
    NO_PRODUCT_IDS_FOUND,
    NO_PURCHASES_TO_RESTORE,
    AUTHENTICATION_ERROR,
    BAD_REQUEST,
    SERVER_ERROR,
    REQUEST_FAILED,
    DECODING_FAILED,
    ANALYTICS_DISABLED,
    WRONG_PARAMETER,
    SELNODEX_NOT_INITIALIZED,
    PRODUCT_NOT_FOUND,
    INVALID_JSON,
    CURRENT_SUBSCRIPTION_TO_UPDATE_NOT_FOUND_IN_HISTORY,
}
