package com.elviren.profile.myprofile.vehicle
