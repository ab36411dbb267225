package com.elviren.ridewizard

/**
 * We are limiting to 16 pages.
 */
const val maxPages = 16
