/*
 * Holds app-wide settings that only the nested Builder can set, since the constructor and every
 * setter are private. Each Builder owns one instance from the moment it is created. Its methods
 * write into that instance and return the Builder for chaining, and build hands back that same
 * instance.
 */
package com.welmenia.media.global

/** The switches are on unless the builder turns them off. */
class GlobalConfigParams private constructor() {
    var environmentType = ""; private set
    var tenant = ""; private set
    var isAuthWeibo = true; private set
    var isAuthQQ = true; private set
    var isListenNewsEnable = true; private set
    var sobeyTrackEnable = true; private set
    var v3TrackEnable = true; private set
    var copyright = ""; private set
    var licenseNumber = ""; private set
    var icpNumber = ""; private set

    class Builder {
        private val params = GlobalConfigParams()

        fun environmentType(type: String) = apply { params.environmentType = type }
        fun tenant(tenant: String) = apply { params.tenant = tenant }
        fun isAuthWeibo(enable: Boolean) = apply { params.isAuthWeibo = enable }
        fun isListenNewsEnable(enable: Boolean) = apply { params.isListenNewsEnable = enable }
        fun sobeyTrackEnable(enable: Boolean) = apply { params.sobeyTrackEnable = enable }
        fun v3TrackEnable(enable: Boolean) = apply { params.v3TrackEnable = enable }
        fun setCopyright(copyright: String) = apply { params.copyright = copyright }
        fun setLicenseNumber(number: String) = apply { params.licenseNumber = number }
        fun setICPNumber(number: String) = apply { params.icpNumber = number }
        /**
         * Not a copy: building twice gives the same object, and Builder calls made after build
         * still change it.
         */
        fun build() = params
    }
}
