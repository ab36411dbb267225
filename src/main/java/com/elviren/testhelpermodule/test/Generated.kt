package com.elviren.testhelpermodule.test
