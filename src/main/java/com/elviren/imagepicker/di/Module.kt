package com.elviren.imagepicker.di

import com.elviren.imagepicker.ImagePicker
import com.elviren.imagepicker.ImagePickerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val imagePickerModule = module {
    // factory: each fragment that injects the picker gets its own, since init registers the
    // result launcher of that fragment.
    factory<ImagePicker> { ImagePickerImpl(androidApplication()) }
}
