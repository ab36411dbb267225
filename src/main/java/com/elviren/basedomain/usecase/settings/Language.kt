/*
 * Lists the supported app languages as a closed set of singleton objects. Each one carries a
 * locale code in the form language_COUNTRY, joined by an underscore.
 */
package com.elviren.basedomain.usecase.settings

/**
 * The class is sealed, so a when over Language can be exhaustive. Adding an object here makes
 * every such exhaustive when handle it.
 */
sealed class Language(val langCode: String) {
    data object German : Language("de_DE")
    data object Spanish : Language("es_ES")
    data object Italian : Language("it_IT")
    data object Turkish : Language("tr_TR")
    data object Croatian : Language("hr_HR")
    data object Czech : Language("cs_CZ")
    /**
     * English appears twice, and only the country part differs: en_US versus en_GB.
     */
    data object EnglishUS : Language("en_US")
    data object EnglishGB : Language("en_GB")
    data object Danish : Language("da_DK")
    data object Hungarian : Language("hu_HU")
    data object French : Language("fr_FR")

    data object Portuguese : Language("pt_PT")
    data object Swedish : Language("sv_SE")
    data object Lithuanian : Language("lt_LT")
    data object Slovak : Language("sk_SK")
    data object Serbian : Language("sr_RS")
    data object Slovenian : Language("sl_SI")
    data object Luxembourgish : Language("lb_LU")
    data object Russian : Language("ru_RU")
    data object Bulgarian : Language("bg_BG")
    data object Finish : Language("fi_FI")
    data object Greek : Language("el_GR")
    data object Romanian : Language("ro_RO")
    data object Latvian : Language("lv_LV")
    data object Polish : Language("pl_PL")
    data object Estonian : Language("et_EE")

    data object Dutch : Language("nl_NL")
}
