package com.elviren.util.misc

/** Registered in the util module for injection; no caller uses a member of it. */
class RecyclerViewUtils
