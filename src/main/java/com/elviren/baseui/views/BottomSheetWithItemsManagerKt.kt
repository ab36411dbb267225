package com.elviren.baseui.views
