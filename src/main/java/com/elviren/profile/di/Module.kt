/*
 * Registers 26 view-model classes with Koin as root-scope factory definitions, each built by hand
 * from the same three steps. For every class, a BeanDefinition of kind Factory, with no qualifier
 * and no secondary types, is wrapped in a FactoryInstanceFactory. Then indexPrimaryType files that
 * factory in the module's mappings, and a KoinDefinition pairs the factory with the module. The
 * blocks share no state; each only reads the root qualifier from the private ScopeRegistry object.
 * The definitions take effect only once myProfileModule is handed to Koin, and a missing
 * constructor dependency shows up when an instance is first requested, not at load time.
 */
package com.elviren.profile.di

import com.elviren.profile.foreignprofile.AllPastRidesViewModel
import com.elviren.profile.foreignprofile.ForeignProfileViewModel
import com.elviren.profile.myprofile.DetailedRatingsFragmentViewModel
import com.elviren.profile.myprofile.MyProfileViewModel
import com.elviren.profile.myprofile.followerfollowing.FollowPersonViewModel
import com.elviren.profile.myprofile.followerfollowing.FollowersViewModel
import com.elviren.profile.myprofile.followerfollowing.FollowingViewModel
import com.elviren.profile.myprofile.general.ProfileInfoViewModel
import com.elviren.profile.myprofile.locations.AddLocationViewModel
import com.elviren.profile.myprofile.locations.LocationInfoViewModel
import com.elviren.profile.myprofile.locations.ModifyLocationViewModel
import com.elviren.profile.myprofile.locations.PreviewLocationViewModel
import com.elviren.profile.myprofile.settings.AboutYouViewModel
import com.elviren.profile.myprofile.settings.AddTelephoneNumberViewModel
import com.elviren.profile.myprofile.settings.CompanyLocationsViewModel
import com.elviren.profile.myprofile.settings.GenderSettingsViewModel
import com.elviren.profile.myprofile.settings.ProfileInfoSettingsViewModel
import com.elviren.profile.myprofile.settings.VerifyTelephoneNumberViewModel
import com.elviren.profile.myprofile.vehicle.AddVehicleNewViewModel
import com.elviren.profile.myprofile.vehicle.ModifyVehicleNewViewModel
import com.elviren.profile.myprofile.vehicle.VehicleInfoViewModel
import com.elviren.profile.myprofile.vehicle.VehiclePreviewViewModel
import com.elviren.profile.myprofile.vehicle.VehiclePreviewViewModelOutsideOfFlowViewModel
import com.elviren.profile.ranking.AllTimeRankingViewModel
import com.elviren.profile.ranking.LastMonthRankingViewModel
import com.elviren.profile.ranking.LatestRankingViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.dsl.new
import org.koin.core.qualifier._q
import org.koin.dsl.module

/**
 * Koin's root-scope qualifier ("_root_"); Koin keeps its own ScopeRegistry.rootScopeQualifier
 * internal, so the definitions below name it through this object.
 */
private object ScopeRegistry {
    /**
     * _q wraps the string in a StringQualifier, which compares by its value, so this separate
     * instance still matches the root scope's own qualifier. Every definition below carries it, so
     * each one is filed under the root scope rather than under a child scope.
     */
    val rootScopeQualifier = _q("_root_")
}

/**
 * The opt-in is needed because this block calls Koin members marked as internal API, such as
 * indexPrimaryType. The module { } block runs once, when this top-level property is initialised,
 * and the resulting Module holds every mapping indexed inside it.
 */
@OptIn(KoinInternalApi::class)
val myProfileModule = module {
    // Kind.Factory makes Koin run the definition lambda on every request, so each resolution
    // yields a fresh AllPastRidesViewModel. new(::AllPastRidesViewModel) fills each constructor
    // parameter with get() on the requesting scope, so every parameter type needs a definition in
    // the loaded modules. With qualifier null, the class is found by its type alone.
    val localFactory = FactoryInstanceFactory<AllPastRidesViewModel>(
        beanDefinition = BeanDefinition<AllPastRidesViewModel>(
            primaryType = AllPastRidesViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::AllPastRidesViewModel) }
        )
    )
    // indexPrimaryType stores the factory in the module's mappings under a key made from the
    // primary type, the null qualifier and the root scope qualifier. Without this call the
    // definition would exist but could never be found. The call has to follow construction of the
    // factory, because it reads the key parts from the factory's definition.
    indexPrimaryType(localFactory)
    // KoinDefinition only pairs the module with the factory, so that options such as bind or
    // onClose could be chained onto it. The value is not kept here, so nothing is added and the
    // secondary types stay empty.
    KoinDefinition<AllPastRidesViewModel>(
        module = this,
        factory = localFactory
    )

    // The same three steps are repeated for MyProfileViewModel. Because the key includes the type,
    // and every class here is distinct, the order of these blocks does not change which factory
    // answers a request.
    val localFactory2 = FactoryInstanceFactory<MyProfileViewModel>(
        beanDefinition = BeanDefinition<MyProfileViewModel>(
            primaryType = MyProfileViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::MyProfileViewModel) }
        )
    )
    // A second unqualified root-scope definition of MyProfileViewModel would produce this same key
    // and collide with this one, so any alternative binding for the type needs its own qualifier.
    indexPrimaryType(localFactory2)
    KoinDefinition<MyProfileViewModel>(
        module = this,
        factory = localFactory2
    )
    // DetailedRatingsFragmentViewModel sits in the root scope like the rest, so any Koin scope can
    // request it. The dependencies that new() asks for are resolved through the scope making that
    // request.
    val localFactory3 = FactoryInstanceFactory<DetailedRatingsFragmentViewModel>(
        beanDefinition = BeanDefinition<DetailedRatingsFragmentViewModel>(
            primaryType = DetailedRatingsFragmentViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::DetailedRatingsFragmentViewModel) }
        )
    )
    indexPrimaryType(localFactory3)
    // The vals such as localFactory3 each need a distinct name, because Kotlin does not allow
    // redeclaring a val in the same block. A new entry therefore needs a fresh name too.
    KoinDefinition<DetailedRatingsFragmentViewModel>(
        module = this,
        factory = localFactory3
    )
    // Factories cache nothing between requests, so a failure in the VehicleInfoViewModel
    // constructor, or in resolving one of its parameters, is thrown from the get call that asked
    // for it, each time that call is made.
    val localFactory4 = FactoryInstanceFactory<VehicleInfoViewModel>(
        beanDefinition = BeanDefinition<VehicleInfoViewModel>(
            primaryType = VehicleInfoViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::VehicleInfoViewModel) }
        )
    )
    indexPrimaryType(localFactory4)
    KoinDefinition<VehicleInfoViewModel>(
        module = this,
        factory = localFactory4
    )
    // ForeignProfileViewModel and AllPastRidesViewModel come from the same package but are
    // separate factories. Requesting one never creates or reuses the other.
    val localFactory5 = FactoryInstanceFactory<ForeignProfileViewModel>(
        beanDefinition = BeanDefinition<ForeignProfileViewModel>(
            primaryType = ForeignProfileViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::ForeignProfileViewModel) }
        )
    )
    indexPrimaryType(localFactory5)
    KoinDefinition<ForeignProfileViewModel>(
        module = this,
        factory = localFactory5
    )
    // ProfileInfoViewModel is registered with a different primary type from
    // ProfileInfoSettingsViewModel further down, so the two are looked up under separate keys and
    // never substitute for each other.
    val localFactory6 = FactoryInstanceFactory<ProfileInfoViewModel>(
        beanDefinition = BeanDefinition<ProfileInfoViewModel>(
            primaryType = ProfileInfoViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::ProfileInfoViewModel) }
        )
    )
    indexPrimaryType(localFactory6)
    KoinDefinition<ProfileInfoViewModel>(
        module = this,
        factory = localFactory6
    )
    // The three ranking view models below are separate classes, each with its own key, so a
    // request for one of them never returns an instance of another.
    val localFactory7 = FactoryInstanceFactory<LatestRankingViewModel>(
        beanDefinition = BeanDefinition<LatestRankingViewModel>(
            primaryType = LatestRankingViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::LatestRankingViewModel) }
        )
    )
    indexPrimaryType(localFactory7)
    KoinDefinition<LatestRankingViewModel>(
        module = this,
        factory = localFactory7
    )
    val localFactory8 = FactoryInstanceFactory<LastMonthRankingViewModel>(
        beanDefinition = BeanDefinition<LastMonthRankingViewModel>(
            primaryType = LastMonthRankingViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::LastMonthRankingViewModel) }
        )
    )
    indexPrimaryType(localFactory8)
    KoinDefinition<LastMonthRankingViewModel>(
        module = this,
        factory = localFactory8
    )
    val localFactory9 = FactoryInstanceFactory<AllTimeRankingViewModel>(
        beanDefinition = BeanDefinition<AllTimeRankingViewModel>(
            primaryType = AllTimeRankingViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::AllTimeRankingViewModel) }
        )
    )
    indexPrimaryType(localFactory9)
    KoinDefinition<AllTimeRankingViewModel>(
        module = this,
        factory = localFactory9
    )
    // VehiclePreviewViewModelOutsideOfFlowViewModel gets its own entry with empty secondaryTypes.
    // A request for VehiclePreviewViewModel is therefore answered only by the block registered for
    // that exact type further down, whatever relation the two classes have.
    val localFactory10 = FactoryInstanceFactory<VehiclePreviewViewModelOutsideOfFlowViewModel>(
        beanDefinition = BeanDefinition<VehiclePreviewViewModelOutsideOfFlowViewModel>(
            primaryType = VehiclePreviewViewModelOutsideOfFlowViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::VehiclePreviewViewModelOutsideOfFlowViewModel) }
        )
    )
    indexPrimaryType(localFactory10)
    KoinDefinition<VehiclePreviewViewModelOutsideOfFlowViewModel>(
        module = this,
        factory = localFactory10
    )
    // The settings view models from here on are plain root factories as well. Each call site that
    // requests one receives its own instance, so Koin itself never carries state from one screen
    // to the next.
    val localFactory11 = FactoryInstanceFactory<ProfileInfoSettingsViewModel>(
        beanDefinition = BeanDefinition<ProfileInfoSettingsViewModel>(
            primaryType = ProfileInfoSettingsViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::ProfileInfoSettingsViewModel) }
        )
    )
    indexPrimaryType(localFactory11)
    KoinDefinition<ProfileInfoSettingsViewModel>(
        module = this,
        factory = localFactory11
    )
    val localFactory12 = FactoryInstanceFactory<GenderSettingsViewModel>(
        beanDefinition = BeanDefinition<GenderSettingsViewModel>(
            primaryType = GenderSettingsViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::GenderSettingsViewModel) }
        )
    )
    indexPrimaryType(localFactory12)
    KoinDefinition<GenderSettingsViewModel>(
        module = this,
        factory = localFactory12
    )
    // CompanyLocationsViewModel is keyed by its own class with no qualifier, so it is independent
    // of the location view models registered below.
    val localFactory13 = FactoryInstanceFactory<CompanyLocationsViewModel>(
        beanDefinition = BeanDefinition<CompanyLocationsViewModel>(
            primaryType = CompanyLocationsViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::CompanyLocationsViewModel) }
        )
    )
    indexPrimaryType(localFactory13)
    KoinDefinition<CompanyLocationsViewModel>(
        module = this,
        factory = localFactory13
    )
    val localFactory14 = FactoryInstanceFactory<VehiclePreviewViewModel>(
        beanDefinition = BeanDefinition<VehiclePreviewViewModel>(
            primaryType = VehiclePreviewViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::VehiclePreviewViewModel) }
        )
    )
    indexPrimaryType(localFactory14)
    KoinDefinition<VehiclePreviewViewModel>(
        module = this,
        factory = localFactory14
    )
    // LocationInfoViewModel, ModifyLocationViewModel, PreviewLocationViewModel and
    // AddLocationViewModel are four separate factories. Any data that has to pass between them
    // cannot come from a shared Koin instance, because each request builds a new object.
    val localFactory15 = FactoryInstanceFactory<LocationInfoViewModel>(
        beanDefinition = BeanDefinition<LocationInfoViewModel>(
            primaryType = LocationInfoViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::LocationInfoViewModel) }
        )
    )
    indexPrimaryType(localFactory15)
    KoinDefinition<LocationInfoViewModel>(
        module = this,
        factory = localFactory15
    )
    // AboutYouViewModel follows the same pattern: one factory, one key built from its class, null
    // qualifier and root scope.
    val localFactory16 = FactoryInstanceFactory<AboutYouViewModel>(
        beanDefinition = BeanDefinition<AboutYouViewModel>(
            primaryType = AboutYouViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::AboutYouViewModel) }
        )
    )
    indexPrimaryType(localFactory16)
    KoinDefinition<AboutYouViewModel>(
        module = this,
        factory = localFactory16
    )
    val localFactory17 = FactoryInstanceFactory<ModifyLocationViewModel>(
        beanDefinition = BeanDefinition<ModifyLocationViewModel>(
            primaryType = ModifyLocationViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::ModifyLocationViewModel) }
        )
    )
    indexPrimaryType(localFactory17)
    KoinDefinition<ModifyLocationViewModel>(
        module = this,
        factory = localFactory17
    )
    // VerifyTelephoneNumberViewModel and AddTelephoneNumberViewModel are independent factories.
    // Two screens asking for them never share an instance through Koin, so any value one produces
    // must reach the other by some other route.
    val localFactory18 = FactoryInstanceFactory<VerifyTelephoneNumberViewModel>(
        beanDefinition = BeanDefinition<VerifyTelephoneNumberViewModel>(
            primaryType = VerifyTelephoneNumberViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::VerifyTelephoneNumberViewModel) }
        )
    )
    indexPrimaryType(localFactory18)
    KoinDefinition<VerifyTelephoneNumberViewModel>(
        module = this,
        factory = localFactory18
    )
    val localFactory19 = FactoryInstanceFactory<AddTelephoneNumberViewModel>(
        beanDefinition = BeanDefinition<AddTelephoneNumberViewModel>(
            primaryType = AddTelephoneNumberViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::AddTelephoneNumberViewModel) }
        )
    )
    indexPrimaryType(localFactory19)
    KoinDefinition<AddTelephoneNumberViewModel>(
        module = this,
        factory = localFactory19
    )
    val localFactory20 = FactoryInstanceFactory<PreviewLocationViewModel>(
        beanDefinition = BeanDefinition<PreviewLocationViewModel>(
            primaryType = PreviewLocationViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::PreviewLocationViewModel) }
        )
    )
    indexPrimaryType(localFactory20)
    KoinDefinition<PreviewLocationViewModel>(
        module = this,
        factory = localFactory20
    )
    // AddLocationViewModel gets a fresh instance for every request, so repeated requests during
    // one add flow each construct it again unless the caller keeps the first one.
    val localFactory21 = FactoryInstanceFactory<AddLocationViewModel>(
        beanDefinition = BeanDefinition<AddLocationViewModel>(
            primaryType = AddLocationViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::AddLocationViewModel) }
        )
    )
    indexPrimaryType(localFactory21)
    KoinDefinition<AddLocationViewModel>(
        module = this,
        factory = localFactory21
    )
    // AddVehicleNewViewModel and ModifyVehicleNewViewModel are registered separately, so asking
    // for one never yields the other, even if they share a base class.
    val localFactory22 = FactoryInstanceFactory<AddVehicleNewViewModel>(
        beanDefinition = BeanDefinition<AddVehicleNewViewModel>(
            primaryType = AddVehicleNewViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::AddVehicleNewViewModel) }
        )
    )
    indexPrimaryType(localFactory22)
    KoinDefinition<AddVehicleNewViewModel>(
        module = this,
        factory = localFactory22
    )
    // FollowersViewModel and FollowingViewModel are separate factories, each resolved by its own
    // type with no qualifier.
    val localFactory23 = FactoryInstanceFactory<FollowersViewModel>(
        beanDefinition = BeanDefinition<FollowersViewModel>(
            primaryType = FollowersViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::FollowersViewModel) }
        )
    )
    indexPrimaryType(localFactory23)
    KoinDefinition<FollowersViewModel>(
        module = this,
        factory = localFactory23
    )
    val localFactory24 = FactoryInstanceFactory<FollowingViewModel>(
        beanDefinition = BeanDefinition<FollowingViewModel>(
            primaryType = FollowingViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::FollowingViewModel) }
        )
    )
    indexPrimaryType(localFactory24)
    KoinDefinition<FollowingViewModel>(
        module = this,
        factory = localFactory24
    )
    val localFactory25 = FactoryInstanceFactory<ModifyVehicleNewViewModel>(
        beanDefinition = BeanDefinition<ModifyVehicleNewViewModel>(
            primaryType = ModifyVehicleNewViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::ModifyVehicleNewViewModel) }
        )
    )
    indexPrimaryType(localFactory25)
    KoinDefinition<ModifyVehicleNewViewModel>(
        module = this,
        factory = localFactory25
    )
    // FollowPersonViewModel is the last of the 26. Adding another class means repeating all three
    // steps, because a definition that is built but never passed to indexPrimaryType is never
    // found.
    val localFactory26 = FactoryInstanceFactory<FollowPersonViewModel>(
        beanDefinition = BeanDefinition<FollowPersonViewModel>(
            primaryType = FollowPersonViewModel::class,
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            qualifier = null,
            kind = Kind.Factory,
            secondaryTypes = emptyList(),
            definition = { new(::FollowPersonViewModel) }
        )
    )
    indexPrimaryType(localFactory26)
    // Dropping this KoinDefinition would not unregister the factory, since indexing already
    // happened above. Only chaining options such as bind depends on this value.
    KoinDefinition<FollowPersonViewModel>(
        module = this,
        factory = localFactory26
    )
}
