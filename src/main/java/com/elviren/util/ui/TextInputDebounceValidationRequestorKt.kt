package com.elviren.util.ui
