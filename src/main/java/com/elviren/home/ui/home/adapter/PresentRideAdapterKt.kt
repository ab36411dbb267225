package com.elviren.home.ui.home.adapter
