package app.di2

import D7.X_2
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import dagger.internal.Provider as c_2
import app.connectivity.ConnectivityCheckSettings
import app.di.ServiceModule
import app.egl.TemplateLoader
import app.factory.ServiceFactory
import app.files.DataStoreRepository
import app.frame.EntityStore
import app.injection.InjectionComponent
import app.media11.ResourceHolder
import app.messages.MessageComponent
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.providers.ComponentProviders
import app.reels4.ReelPlayerFactory
import app.resources.ContextResources
import app.startup.AppComponents
import app.startup.StartupComponent
import app.template.layout.TemplateTextLayouter
import app.templates.CompositeRepository
import app.templates.TemplateRepository
import app.templates.UserTemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.injection.MultiRoleWrapper
import app.audio.staticframes.FixedDurationPlayerFactory

/**
 * Holds one provider per index from 0 to 149, plus the module passed in, and serves the startup,
 * message and injection component interfaces from them.
 */
class AppComponent2(module: AppCoreHolder) : InsetState, StartupComponent, MessageComponent, InjectionComponent, GeneratedComponent {

    @JvmField val scope: c_2<*>
    @JvmField val ioDispatcher: c_2<*>
    @JvmField val provider5: c_2<*>
    @JvmField val provider6: c_2<*>
    @JvmField val provider8: c_2<*>
    @JvmField val networkStrategy: c_2<*>
    @JvmField val storage: c_2<*>
    @JvmField val provider12: c_2<*>
    @JvmField val provider13: c_2<*>
    @JvmField val provider14: c_2<*>
    @JvmField val provider17: c_2<*>
    @JvmField val provider18: c_2<*>
    @JvmField val provider21: c_2<*>
    @JvmField val provider45: c_2<*>
    @JvmField val provider46: c_2<*>
    @JvmField val provider47: c_2<*>
    @JvmField val provider48: c_2<*>
    @JvmField val provider49: c_2<*>
    @JvmField val provider50: c_2<*>
    @JvmField val provider51: c_2<*>
    @JvmField val provider52: c_2<*>
    @JvmField val provider53: c_2<*>
    @JvmField val provider54: c_2<*>
    @JvmField val provider55: c_2<*>
    @JvmField val provider56: c_2<*>
    @JvmField val provider57: c_2<*>
    @JvmField val provider58: c_2<*>
    @JvmField val provider59: c_2<*>
    @JvmField val provider60: c_2<*>
    @JvmField val provider62: c_2<*>
    @JvmField val provider63: c_2<*>
    @JvmField val provider64: c_2<*>
    @JvmField val provider65: c_2<*>
    @JvmField val provider66: c_2<*>
    @JvmField val provider67: c_2<*>
    @JvmField val provider68: c_2<*>
    @JvmField val provider69: c_2<*>
    @JvmField val provider95: c_2<*>
    @JvmField val provider96: c_2<*>
    @JvmField val provider97: c_2<*>
    @JvmField val provider98: c_2<*>
    @JvmField val provider99: c_2<*>
    @JvmField val provider100: c_2<*>
    @JvmField val provider102: c_2<*>
    @JvmField val provider103: c_2<*>
    @JvmField val provider104: c_2<*>
    @JvmField val provider105: c_2<*>
    @JvmField val provider106: c_2<*>
    @JvmField val provider107: c_2<*>
    @JvmField val provider108: c_2<*>
    @JvmField val provider110: c_2<*>
    @JvmField val provider111: c_2<*>
    @JvmField val provider112: c_2<*>
    @JvmField val provider113: c_2<*>
    @JvmField val provider114: c_2<*>
    @JvmField val provider115: c_2<*>
    @JvmField val provider116: c_2<*>
    @JvmField val provider117: c_2<*>
    @JvmField val provider142: c_2<*>
    @JvmField val provider143: c_2<*>
    @JvmField val provider144: c_2<*>
    @JvmField val provider145: c_2<*>
    @JvmField val provider146: c_2<*>
    @JvmField val provider147: c_2<*>
    @JvmField val provider148: c_2<*>
    @JvmField val provider149: c_2<*>
    @JvmField val provider150: c_2<*>
    @JvmField val provider151: c_2<*>
    /**
     * Self and module are declared above the init block, so Kotlin sets them before init runs and
     * the providers created there can already reach module.
     */
    @JvmField val self: AppComponent2 = this
    @JvmField val module: AppCoreHolder = module
    @JvmField val dispatcherProvider: c_2<*>
    @JvmField val provider3: c_2<*>
    @JvmField val provider10: c_2<*>
    @JvmField val provider15: c_2<*>
    @JvmField val provider16: c_2<*>
    @JvmField val provider19: c_2<*>
    @JvmField val provider20: c_2<*>
    @JvmField val provider22: c_2<*>
    @JvmField val provider23: c_2<*>
    @JvmField val provider24: c_2<*>
    @JvmField val provider25: c_2<*>
    @JvmField val provider26: c_2<*>
    @JvmField val provider27: c_2<*>
    @JvmField val provider28: c_2<*>
    @JvmField val provider29: c_2<*>
    @JvmField val provider30: c_2<*>
    @JvmField val provider31: c_2<*>
    @JvmField val provider32: c_2<*>
    @JvmField val provider33: c_2<*>
    @JvmField val provider34: c_2<*>
    @JvmField val provider35: c_2<*>
    @JvmField val provider36: c_2<*>
    @JvmField val provider37: c_2<*>
    @JvmField val provider38: c_2<*>
    @JvmField val provider39: c_2<*>
    /**
     * Provider40, provider43 and provider61 keep their DependencyFactory type and are not passed
     * through Zj.a_2.a, unlike their neighbours.
     */
    @JvmField val provider40: DependencyFactory
    @JvmField val provider41: c_2<*>
    @JvmField val provider42: c_2<*>
    @JvmField val provider43: DependencyFactory
    @JvmField val provider44: c_2<*>
    @JvmField val provider61: DependencyFactory
    @JvmField val provider70: c_2<*>
    @JvmField val provider71: c_2<*>
    @JvmField val provider72: c_2<*>
    @JvmField val provider73: c_2<*>
    @JvmField val provider74: c_2<*>
    @JvmField val provider75: c_2<*>
    @JvmField val provider76: c_2<*>
    @JvmField val provider77: c_2<*>
    @JvmField val provider78: c_2<*>
    @JvmField val provider79: c_2<*>
    @JvmField val provider80: c_2<*>
    @JvmField val provider81: c_2<*>
    @JvmField val provider82: c_2<*>
    @JvmField val provider83: c_2<*>
    @JvmField val provider84: c_2<*>
    @JvmField val provider85: c_2<*>
    @JvmField val provider86: c_2<*>
    @JvmField val provider87: c_2<*>
    @JvmField val provider88: c_2<*>
    @JvmField val provider89: c_2<*>
    @JvmField val provider90: c_2<*>
    @JvmField val provider91: c_2<*>
    @JvmField val provider92: c_2<*>
    @JvmField val provider93: c_2<*>
    @JvmField val provider94: c_2<*>
    @JvmField val provider101: c_2<*>
    @JvmField val provider109: c_2<*>
    @JvmField val provider118: c_2<*>
    @JvmField val provider119: c_2<*>
    @JvmField val provider120: c_2<*>
    @JvmField val provider121: c_2<*>
    @JvmField val provider122: c_2<*>
    @JvmField val provider123: c_2<*>
    @JvmField val provider124: c_2<*>
    @JvmField val provider125: c_2<*>
    @JvmField val provider126: c_2<*>
    @JvmField val provider127: c_2<*>
    @JvmField val provider128: c_2<*>
    @JvmField val provider129: c_2<*>
    @JvmField val provider130: c_2<*>
    @JvmField val provider131: c_2<*>
    @JvmField val provider132: c_2<*>
    @JvmField val provider133: c_2<*>
    @JvmField val provider134: c_2<*>
    @JvmField val provider135: c_2<*>
    @JvmField val provider136: c_2<*>
    @JvmField val provider137: c_2<*>
    @JvmField val provider138: c_2<*>
    @JvmField val provider139: c_2<*>
    @JvmField val provider140: c_2<*>
    @JvmField val provider141: c_2<*>

    /**
     * The index given to each provider, not the field's number, decides what it builds. Scope gets
     * 6, storage 3 and provider12 gets 1, and provider61 gets 11. Indices 0 to 149 each appear
     * once, so a new entry needs the next unused index, not a copy of a neighbour's.
     */
    init {
        // Fields are assigned top to bottom, so while this block runs any field further down is
        // still null. Anything resolved through this component before init finishes would see
        // those nulls.
        dispatcherProvider = ComponentProviders.provider(this, 0)
        provider3 = ComponentProviders.provider(this, 2)
        ioDispatcher = ComponentProviders.provider(this, 4)
        provider5 = ComponentProviders.provider(this, 5)
        provider6 = ComponentProviders.provider(this, 7)
        scope = ComponentProviders.provider(this, 6)
        provider8 = ComponentProviders.provider(this, 10)
        networkStrategy = ComponentProviders.provider(this, 9)
        provider10 = ComponentProviders.provider(this, 8)
        storage = ComponentProviders.provider(this, 3)
        provider12 = ComponentProviders.provider(this, 1)
        provider13 = ComponentProviders.provider(this, 12)
        provider14 = ComponentProviders.provider(this, 16)
        provider15 = Zj.a_2.a(DependencyFactory(this, 15))
        provider16 = Zj.a_2.a(DependencyFactory(this, 14))
        provider17 = ComponentProviders.provider(this, 18)
        provider18 = ComponentProviders.provider(this, 17)
        provider19 = Zj.a_2.a(DependencyFactory(this, 22))
        provider20 = Zj.a_2.a(DependencyFactory(this, 21))
        provider21 = ComponentProviders.provider(this, 24)
        provider22 = Zj.a_2.a(DependencyFactory(this, 23))
        provider23 = Zj.a_2.a(DependencyFactory(this, 25))
        provider24 = Zj.a_2.a(DependencyFactory(this, 20))
        provider25 = Zj.a_2.a(DependencyFactory(this, 19))
        provider26 = Zj.a_2.a(DependencyFactory(this, 13))
        provider27 = Zj.a_2.a(DependencyFactory(this, 28))
        provider28 = Zj.a_2.a(DependencyFactory(this, 27))
        provider29 = Zj.a_2.a(DependencyFactory(this, 26))
        provider30 = Zj.a_2.a(DependencyFactory(this, 30))
        provider31 = Zj.a_2.a(DependencyFactory(this, 31))
        provider32 = Zj.a_2.a(DependencyFactory(this, 29))
        provider33 = Zj.a_2.a(DependencyFactory(this, 32))
        provider34 = Zj.a_2.a(DependencyFactory(this, 35))
        provider35 = Zj.a_2.a(DependencyFactory(this, 34))
        provider36 = Zj.a_2.a(DependencyFactory(this, 33))
        provider37 = Zj.a_2.a(DependencyFactory(this, 37))
        provider38 = Zj.a_2.a(DependencyFactory(this, 36))
        provider39 = Zj.a_2.a(DependencyFactory(this, 41))
        provider40 = DependencyFactory(this, 40)
        provider41 = Zj.a_2.a(DependencyFactory(this, 39))
        provider42 = Zj.a_2.a(DependencyFactory(this, 44))
        provider43 = DependencyFactory(this, 43)
        provider44 = Zj.a_2.a(DependencyFactory(this, 42))
        provider45 = ComponentProviders.provider(this, 38)
        provider46 = ComponentProviders.provider(this, 47)
        provider47 = ComponentProviders.provider(this, 46)
        provider48 = ComponentProviders.provider(this, 49)
        provider49 = ComponentProviders.provider(this, 50)
        provider50 = ComponentProviders.provider(this, 51)
        provider51 = ComponentProviders.provider(this, 48)
        provider52 = ComponentProviders.provider(this, 52)
        provider53 = ComponentProviders.provider(this, 45)
        provider54 = ComponentProviders.provider(this, 54)
        provider55 = ComponentProviders.provider(this, 55)
        provider56 = ComponentProviders.provider(this, 53)
        provider57 = ComponentProviders.provider(this, 57)
        provider58 = ComponentProviders.provider(this, 56)
        provider59 = ComponentProviders.provider(this, 58)
        provider60 = ComponentProviders.provider(this, 59)
        provider61 = DependencyFactory(this, 11)
        provider62 = ComponentProviders.provider(this, 62)
        provider63 = ComponentProviders.provider(this, 63)
        provider64 = ComponentProviders.provider(this, 65)
        provider65 = ComponentProviders.provider(this, 67)
        provider66 = ComponentProviders.provider(this, 66)
        provider67 = ComponentProviders.provider(this, 64)
        provider68 = ComponentProviders.provider(this, 61)
        provider69 = ComponentProviders.provider(this, 68)
        // Provider70 alone is wrapped by Zj.d_2.a rather than Zj.a_2.a; changing the wrapper
        // changes what this field hands out.
        provider70 = Zj.d_2.a(DependencyFactory(this, 60))
        provider71 = Zj.a_2.a(DependencyFactory(this, 69))
        provider72 = Zj.a_2.a(DependencyFactory(this, 71))
        provider73 = Zj.a_2.a(DependencyFactory(this, 72))
        provider74 = Zj.a_2.a(DependencyFactory(this, 70))
        provider75 = Zj.a_2.a(DependencyFactory(this, 73))
        provider76 = Zj.a_2.a(DependencyFactory(this, 74))
        provider77 = Zj.a_2.a(DependencyFactory(this, 76))
        provider78 = Zj.a_2.a(DependencyFactory(this, 77))
        provider79 = Zj.a_2.a(DependencyFactory(this, 75))
        provider80 = Zj.a_2.a(DependencyFactory(this, 79))
        provider81 = Zj.a_2.a(DependencyFactory(this, 78))
        provider82 = Zj.a_2.a(DependencyFactory(this, 80))
        provider83 = Zj.a_2.a(DependencyFactory(this, 81))
        provider84 = Zj.a_2.a(DependencyFactory(this, 82))
        provider85 = Zj.a_2.a(DependencyFactory(this, 84))
        provider86 = Zj.a_2.a(DependencyFactory(this, 83))
        provider87 = Zj.a_2.a(DependencyFactory(this, 85))
        provider88 = Zj.a_2.a(DependencyFactory(this, 86))
        provider89 = Zj.a_2.a(DependencyFactory(this, 87))
        provider90 = Zj.a_2.a(DependencyFactory(this, 88))
        provider91 = Zj.a_2.a(DependencyFactory(this, 89))
        provider92 = Zj.a_2.a(DependencyFactory(this, 91))
        provider93 = Zj.a_2.a(DependencyFactory(this, 90))
        provider94 = Zj.a_2.a(DependencyFactory(this, 93))
        provider95 = ComponentProviders.provider(this, 92)
        provider96 = ComponentProviders.provider(this, 95)
        provider97 = ComponentProviders.provider(this, 94)
        provider98 = ComponentProviders.provider(this, 98)
        provider99 = ComponentProviders.provider(this, 97)
        provider100 = ComponentProviders.provider(this, 99)
        provider101 = Zj.a_2.a(DependencyFactory(this, 96))
        provider102 = ComponentProviders.provider(this, 101)
        provider103 = ComponentProviders.provider(this, 102)
        provider104 = ComponentProviders.provider(this, 100)
        provider105 = ComponentProviders.provider(this, 104)
        provider106 = ComponentProviders.provider(this, 103)
        provider107 = ComponentProviders.provider(this, 105)
        provider108 = ComponentProviders.provider(this, 106)
        provider109 = Zj.a_2.a(DependencyFactory(this, 107))
        provider110 = ComponentProviders.provider(this, 108)
        provider111 = ComponentProviders.provider(this, 109)
        provider112 = ComponentProviders.provider(this, 110)
        provider113 = ComponentProviders.provider(this, 111)
        provider114 = ComponentProviders.provider(this, 112)
        provider115 = ComponentProviders.provider(this, 115)
        provider116 = ComponentProviders.provider(this, 114)
        provider117 = ComponentProviders.provider(this, 113)
        provider118 = Zj.a_2.a(DependencyFactory(this, 117))
        provider119 = Zj.a_2.a(DependencyFactory(this, 116))
        provider120 = Zj.a_2.a(DependencyFactory(this, 118))
        provider121 = Zj.a_2.a(DependencyFactory(this, 119))
        provider122 = Zj.a_2.a(DependencyFactory(this, 120))
        provider123 = Zj.a_2.a(DependencyFactory(this, 122))
        provider124 = Zj.a_2.a(DependencyFactory(this, 123))
        provider125 = Zj.a_2.a(DependencyFactory(this, 125))
        provider126 = Zj.a_2.a(DependencyFactory(this, 126))
        provider127 = Zj.a_2.a(DependencyFactory(this, 124))
        provider128 = Zj.a_2.a(DependencyFactory(this, 128))
        provider129 = Zj.a_2.a(DependencyFactory(this, 129))
        provider130 = Zj.a_2.a(DependencyFactory(this, 127))
        provider131 = Zj.a_2.a(DependencyFactory(this, 121))
        provider132 = Zj.a_2.a(DependencyFactory(this, 133))
        provider133 = Zj.a_2.a(DependencyFactory(this, 132))
        provider134 = Zj.a_2.a(DependencyFactory(this, 131))
        provider135 = Zj.a_2.a(DependencyFactory(this, 130))
        provider136 = Zj.a_2.a(DependencyFactory(this, 134))
        provider137 = Zj.a_2.a(DependencyFactory(this, 135))
        provider138 = Zj.a_2.a(DependencyFactory(this, 136))
        provider139 = Zj.a_2.a(DependencyFactory(this, 137))
        provider140 = Zj.a_2.a(DependencyFactory(this, 138))
        provider141 = Zj.a_2.a(DependencyFactory(this, 140))
        provider142 = ComponentProviders.provider(this, 139)
        provider143 = ComponentProviders.provider(this, 141)
        provider144 = ComponentProviders.provider(this, 142)
        provider145 = ComponentProviders.provider(this, 143)
        provider146 = ComponentProviders.provider(this, 144)
        provider147 = ComponentProviders.provider(this, 147)
        provider148 = ComponentProviders.provider(this, 146)
        provider149 = ComponentProviders.provider(this, 145)
        provider150 = ComponentProviders.provider(this, 148)
        provider151 = ComponentProviders.provider(this, 149)
    }

    companion object {

        @JvmStatic
        fun getScope(component: AppComponent2): c_2<*> = component.scope

        @JvmStatic
        fun getModule(component: AppComponent2): AppCoreHolder = component.module

        @JvmStatic
        fun getIoDispatcher(component: AppComponent2): c_2<*> = component.ioDispatcher

        /**
         * Main dispatcher is provider5, built from index 5.
         */
        @JvmStatic
        fun getMainDispatcher(component: AppComponent2): c_2<*> = component.provider5

        /**
         * Schedulers is provider6, built from index 7.
         */
        @JvmStatic
        fun getSchedulers(component: AppComponent2): c_2<*> = component.provider6

        @JvmStatic
        fun getStorage(component: AppComponent2): c_2<*> = component.storage

        @JvmStatic
        fun getNetworkStrategy(component: AppComponent2): c_2<*> = component.networkStrategy

        /**
         * Does not return a stored field. Each call passes provider10's value, which must be a
         * DataStoreRepository or the cast throws, to ServiceModule.createObsaLinRepository.
         */
        @JvmStatic
        fun getRequestSigner(component: AppComponent2): MultiRoleWrapper {
            return ServiceModule.createObsaLinRepository(component.provider10.get() as DataStoreRepository)
        }
    }

    /**
     * Each call builds a new ContextResources and ResourceHolder from module.core; nothing is kept
     * on the component.
     */
    fun createStorageManager(): ResourceHolder {
        val core = module.core
        Preconditions.checkNotNullFromProvides(core)
        val resources = ContextResources(core)
        return ResourceHolder(resources)
    }

    /**
     * The NetworkStrategy built here is a new object from module.core, separate from whatever the
     * networkStrategy field provides. Only the coroutine scope is taken from a shared provider.
     */
    fun createNetworkManager(): NetworkStateHolder {
        val core = module.core
        Preconditions.checkNotNullFromProvides(core)
        val networkStrategy = NetworkStrategy(core)
        // Settings start from a freshly constructed ConnectivityCheckSettings, so every holder
        // begins with the same defaults.
        val defaultNetworkSettings = EntityStore(ConnectivityCheckSettings())
        // The scope provider must yield a CoroutineScope or this cast throws.
        val scope = this.scope.get() as CoroutineScope
        return NetworkStateHolder(networkStrategy, defaultNetworkSettings, scope)
    }

    /**
     * Each call creates a new platform repository and a new storage holder, so two graphs share
     * neither. Only the text layouter comes from provider33.
     */
    fun createProcessorGraph(): CompositeRepository {
        val platform = createPlatformProcessor()
        val storage = createStorageManager()
        val connection = provider33.get() as TemplateTextLayouter

        // Order matters: the platform repository sits first and the user template repository
        // second, and CompositeRepository receives them in that order.
        val items = arrayOf<Any>(platform, UserTemplateRepository(storage, connection))
        // The 2 equals the array's length; adding an item to the array means raising it as well.
        return CompositeRepository(X_2.y(items, 2))
    }

    /**
     * Three providers feed this factory: provider38 must yield a TemplateLoader, provider12
     * AppComponents and provider45 FixedDurationPlayerFactory, or the matching cast throws.
     */
    fun createSyncManager(): ReelPlayerFactory {
        val core = module.core
        Preconditions.checkNotNullFromProvides(core)
        val syncProcessor = provider38.get() as TemplateLoader
        val appComponent = provider12.get() as AppComponents
        val pager = provider45.get() as FixedDurationPlayerFactory
        // Arguments go in a different order from the lookups above: components, core, player
        // factory, then loader.
        return ServiceFactory.createTextFixedPlayerFactory(appComponent, core, pager, syncProcessor)
    }

    /**
     * Every call returns a new TemplateRepository bound to module.core and the IO dispatcher from
     * index 4; createProcessorGraph relies on this for its platform entry.
     */
    fun createPlatformProcessor(): TemplateRepository {
        val core = module.core
        Preconditions.checkNotNullFromProvides(core)
        // IoDispatcher must yield a CoroutineDispatcher or the cast throws.
        val dispatcher = ioDispatcher.get() as CoroutineDispatcher
        return TemplateRepository(core, dispatcher)
    }
}
