package com.elviren.home.ui.views
