/*
 * Builds a fixed, ordered, read-only list of sixteen onboarding country entries, each pairing a
 * lowercase two-letter code with an onb_3 description string and a flag drawable.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import com.bridatro.maps.gpslocation.apps.R

/**
 * Each code appears once, so a search by countryCode finds at most one entry; note that Britain
 * uses "gb". A new country needs both R.string.onb_3_description_xx and R.drawable.ic_flag_xx to
 * exist, or the build fails.
 */
val onboardingFirstData = listOf(
    OnboardingFirstData("tr", R.string.onb_3_description_tr, R.drawable.ic_flag_tr),
    OnboardingFirstData("us", R.string.onb_3_description_us, R.drawable.ic_flag_us),
    OnboardingFirstData("de", R.string.onb_3_description_de, R.drawable.ic_flag_de),
    OnboardingFirstData("fr", R.string.onb_3_description_fr, R.drawable.ic_flag_fr),
    OnboardingFirstData("gb", R.string.onb_3_description_gb, R.drawable.ic_flag_gb),
    OnboardingFirstData("br", R.string.onb_3_description_br, R.drawable.ic_flag_br),
    OnboardingFirstData("in", R.string.onb_3_description_in, R.drawable.ic_flag_in),
    OnboardingFirstData("ca", R.string.onb_3_description_ca, R.drawable.ic_flag_ca),
    OnboardingFirstData("au", R.string.onb_3_description_au, R.drawable.ic_flag_au),
    OnboardingFirstData("nz", R.string.onb_3_description_nz, R.drawable.ic_flag_nz),
    OnboardingFirstData("pt", R.string.onb_3_description_pt, R.drawable.ic_flag_pt),
    OnboardingFirstData("ru", R.string.onb_3_description_ru, R.drawable.ic_flag_ru),
    OnboardingFirstData("es", R.string.onb_3_description_es, R.drawable.ic_flag_es),
    OnboardingFirstData("za", R.string.onb_3_description_za, R.drawable.ic_flag_za),
    OnboardingFirstData("sg", R.string.onb_3_description_sg, R.drawable.ic_flag_sg),
    OnboardingFirstData("sa", R.string.onb_3_description_sa, R.drawable.ic_flag_sa),
)
