/*
 * Declares a fixed, ordered list of 27 Language values; the JvmName annotation puts it in a facade
 * class named GetRegionSettingsKt, so Java code reads it through a static getLanguages() method.
 */
@file:JvmName("GetRegionSettingsKt")

package com.elviren.basedomain.usecase.settings

val languages = listOf(
    Language.Bulgarian,
    Language.Croatian,
    Language.Czech,
    Language.Danish,
    Language.Dutch,
    Language.EnglishGB,
    Language.EnglishUS,
    Language.Estonian,
    Language.Finish,
    Language.French,
    Language.German,
    Language.Greek,
    Language.Hungarian,
    Language.Italian,
    Language.Latvian,
    Language.Lithuanian,
    Language.Luxembourgish,
    Language.Polish,
    Language.Portuguese,
    Language.Romanian,
    Language.Russian,
    Language.Serbian,
    Language.Slovak,
    Language.Slovenian,
    Language.Spanish,
    Language.Swedish,
    Language.Turkish,
)
