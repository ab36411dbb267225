package com.elviren.util.ui.customtabs
