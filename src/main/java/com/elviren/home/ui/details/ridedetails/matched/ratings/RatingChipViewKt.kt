package com.elviren.home.ui.details.ridedetails.matched.ratings
