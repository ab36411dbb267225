/*
 * Builds the account settings menu and drives account deletion. On construction it publishes
 * Loading, then calls the security options use case once and turns a Right result into an ordered
 * item list or a failure into Error. Each email change is stored and validated again, which sets
 * or clears the button validity flag. Deletion runs the delete use case through executeUseCase,
 * with the response going into the deletion live data. The sealed items give each entry its title
 * string resource.
 */
package com.elviren.settings.ui.start.account

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.settings.CompanyAssignmentStatus
import com.elviren.basedomain.usecase.settings.DeleteAccount
import com.elviren.basedomain.usecase.settings.SecurityOptions
import com.elviren.basedomain.usecase.settings.ValidateAccountDeletion
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class AccountSettingsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    accountSecurityOptions: SecurityOptions,
    private val validateAccountDeletion: ValidateAccountDeletion,
    private val deleteAccount: DeleteAccount
) : BaseViewModel(coroutineContextProvider) {

    private val _buttonValidity = MutableLiveData<Boolean>()

    val buttonValidity = _buttonValidity.asLiveData()

    private val _deleteAccountResponse = MutableLiveData<Resource<Unit>>()

    val deleteAccountResponse = _deleteAccountResponse.asLiveData()

    private val _deleteAccountEmail = MutableLiveData("")

    val deleteAccountEmail = _deleteAccountEmail.asLiveData()

    private val _accountSettings = MutableLiveData<Resource<List<AccountSettingsItem>>>()

    val accountSettings = _accountSettings.asLiveData()

    init {
        // Loading is set before the use case is called, so observers see it before any result
        // arrives.
        _accountSettings.value = Resource.Loading()

        accountSecurityOptions(BaseUseCase.None()) { result ->
            if (result is Either.Right) {
                val request = result.b
                // Example: with payment enabled and CanBeAssigned, the list becomes AssignCompany,
                // ChangePassword, PaymentDetails, DeleteAccount.
                mutableListOf<AccountSettingsItem>(AccountSettingsItem.ChangePassword).apply {
                    if (request.isPaymentEnabled) {
                        add(AccountSettingsItem.PaymentDetails)
                    }

                    // Company entries are shown at the top of the list
                    when (request.companyAssignmentStatus) {
                        CompanyAssignmentStatus.CanBeAssigned -> add(0, AccountSettingsItem.AssignCompany)
                        CompanyAssignmentStatus.PreviewOnly -> add(0, AccountSettingsItem.ManageCompany)
                        else -> Unit
                    }

                    // DeleteAccount is appended after the company insert at index 0, so it always
                    // ends the list.
                    add(AccountSettingsItem.DeleteAccount)
                }.let {
                    _accountSettings.postValue(Resource.Success(it))
                }
            }

            result.onFailure {
                // Error replaces Loading, and no item list is published when the use case fails.
                _accountSettings.value = Resource.Error(failure = it)
            }
        }
    }

    fun onDeleteAccount() {
        executeUseCase(_deleteAccountResponse, { }) {
            deleteAccount.execute(BaseUseCase.None())
        }
    }

    fun onEmailChanged(email: String) {
        _deleteAccountEmail.value = email

        // Button validity stays unset until the first validation result. Each change starts a new
        // validation in viewModelScope, which is cancelled when the view model is cleared.
        validateAccountDeletion(ValidateAccountDeletion.AccountDeleteInputParams(email), viewModelScope) { result ->
            if (result is Either.Right) {
                _buttonValidity.value = true
            }

            result.onFailure {
                _buttonValidity.value = false
            }
        }
    }

    /**
     * AssignCompany and ManageCompany share one title string, so only their object type tells them
     * apart.
     */
    sealed class AccountSettingsItem(
        @StringRes override val title: Int
    ) : SettingsItemWithTitleSubtitleArrow(title) {
        object ChangePassword : AccountSettingsItem(R.string.change_password)
        object PaymentDetails : AccountSettingsItem(R.string.payment_data_edit_section_title)
        object AssignCompany : AccountSettingsItem(R.string.manage_organisation)
        object ManageCompany : AccountSettingsItem(R.string.manage_organisation)
        object DeleteAccount : AccountSettingsItem(R.string.delete_account)
    }
}
