package com.elviren.settings.ui.start.security.addblocked
