/*
 * Resolves a ChatViewModel through Koin each time this function object is invoked. The view model
 * store comes from the owner producer, the creation extras come from the optional producer, and
 * the scope is the fragment's Koin scope.
 */
package com.elviren.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("FunctionName")
@OptIn(KoinInternalApi::class)
class ChatViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Supplied extras win. When no extras producer is given, the fragment's default creation
        // extras are used instead.
        val defaultArguments = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = ChatViewModel::class,
            viewModelStore = viewModelStore,
            extras = defaultArguments,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
