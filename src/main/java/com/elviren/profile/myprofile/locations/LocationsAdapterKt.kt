package com.elviren.profile.myprofile.locations
