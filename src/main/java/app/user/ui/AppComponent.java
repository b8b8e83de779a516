/*
 * Wires the app's objects by hand in the component shapes Hilt expects. The application component
 * keeps four shared bindings: a NetService and three repositories built on it. Each sits behind
 * DoubleCheck, so it is created on first use and reused afterwards. Builder classes chain the
 * scopes from the retained component to the activity component to the fragment component, each
 * passing its parents' references down. View models are made through ViewModelCImpl, whose map
 * pairs class names with id-coded providers, and ActivityCImpl.getHiltInternalFactoryFactory()
 * gives Hilt the same names plus a ViewModelCBuilder. Provider ids, switch cases, map keys and the
 * name list must stay aligned.
 */
package app.user.ui;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garlavio.jaltavik.viewmodel.JaltavikSettingViewModel;
import com.garlavio.jaltavik.viewmodel.EqualizerViewModel;
import com.garlavio.album.viewmodels.AlbumViewModel;
import com.garlavio.base.viewmodel.WebViewViewModel;
import com.garlavio.bluetooth.viewmodels.DeviceViewModel;
import com.garlavio.main.viewmodels.MainViewModel;
import com.garlavio.net.NetService;
import com.garlavio.user.viewmodels.AccountBindingViewModel;
import com.garlavio.user.viewmodels.AddEmailViewModel;
import com.garlavio.user.viewmodels.AddPhoneViewModel;
import com.garlavio.user.viewmodels.ChangeEmailViewModel;
import com.garlavio.user.viewmodels.ChangePasswordViewModel;
import com.garlavio.user.viewmodels.FeedbackViewModel;
import com.garlavio.user.viewmodels.HelpCenterViewModel;
import com.garlavio.user.viewmodels.ProfileLoggedInViewModel;
import com.garlavio.user.viewmodels.ProfileViewModel;
import com.garlavio.user.viewmodels.RegionsViewModel;
import com.garlavio.user.viewmodels.ResetPasswordViewModel;
import com.garlavio.user.viewmodels.UserProfileViewModel;

import app.globals.AppGlobals;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import net.brimeza.AuthInterceptor;
import net.brimeza.HeaderInterceptor;
import net.brimeza.JsonObjectConverterFactory;
import net.brimeza.LanguageInterceptor;
import net.brimeza.LogInterceptor;
import net.brimeza.TokenInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import app.injection.AppContextHolder;

import app.repository.CommonRepository;
import app.repository.DeviceRepository;
import app.repository.UserRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponent extends ApplicationComponentBase {
    /**
     * Read only by ActivityCImpl.getHiltInternalFactoryFactory(), which gets the Application from
     * it for the view model factory.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Only null-checked, in case 1 of the app-level SwitchingProvider, before the network service
     * is built; nothing else here reads it.
     */
    public final AppContextHolder applicationModule;
    /**
     * Instance initializers run before the constructor body, so this self-reference is already set
     * when the constructor hands it to the providers below.
     */
    public final AppComponent appComponent = this;
    /**
     * The single NetService that every repository below receives; it is built on the first get()
     * and reused afterwards.
     */
    public Provider<NetService> netServiceProvider;
    /**
     * Holds the DeviceRepository; the Jaltavik setting, device, equalizer and main view model
     * cases read it.
     */
    public Provider<DeviceRepository> netProvider;
    /**
     * Holds the UserRepository; eleven of the eighteen view model cases read it.
     */
    public Provider<UserRepository> accountProvider;
    /**
     * Holds the CommonRepository; the device, feedback, help center, main, logged-in profile,
     * profile and regions view model cases read it.
     */
    public Provider<CommonRepository> dataProvider;

    public AppComponent(ApplicationContextModule applicationContextModuleParam, AppContextHolder applicationModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        this.applicationModule = applicationModuleParam;
        // Ids pick the case in AppComponent.SwitchingProvider.get(): 1 is the NetService, 0 the
        // DeviceRepository, 2 the UserRepository and 3 the CommonRepository. The order of creation
        // here does not matter, because a provider reads the other fields only inside get() and no
        // get() runs during construction.
        this.netServiceProvider = DoubleCheck.provider(new SwitchingProvider<NetService>(appComponent, 1));
        this.netProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(appComponent, 0));
        this.accountProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponent, 2));
        this.dataProvider = DoubleCheck.provider(new SwitchingProvider<CommonRepository>(appComponent, 3));
    }

    /**
     * Empty body: HiltBaseApplication.onCreate() calls this before super.onCreate(), but no
     * application fields are injected.
     */
    @Override
    public void injectApplication() {
    }

    /**
     * An empty set binds no value for this flag, so whatever default Hilt applies to an unset flag
     * is used.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new retained-component builder is created on every call. It shares only this
        // application component.
        return new ServiceCImpl(appComponent);
    }

    /**
     * View component for fragments. Its callbacks do nothing, and getHiltInternalFactoryFactory()
     * forwards to the activity component.
     */
    public static final class ViewWithFragmentCImpl extends FragmentCImplBase {
        /**
         * Kept only so getHiltInternalFactoryFactory() can forward to it; fragments therefore use
         * the same view model names and retained component as their activity.
         */
        public final ActivityCImpl activityCImpl;

        public ViewWithFragmentCImpl(ActivityCImpl activityCImpl) {
            this.activityCImpl = activityCImpl;
        }

        /**
         * This and the other callback and inject methods of this class have empty bodies, so calls
         * made through those interfaces change nothing.
         */
        @Override
        public void onConfirm() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void injectWebFragment() {
        }

        @Override
        public void refreshWebView() {
        }

        @Override
        public void onAction() {
        }

        @Override
        public void injectFragment() {
        }

        @Override
        public void reload() {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void injectStatusFragment() {
        }

        @Override
        public void onDeviceAction() {
        }

        @Override
        public void injectContentFragment() {
        }

        @Override
        public void injectDeviceAddFragment() {
        }

        @Override
        public void injectLastConnectedDeviceFragment() {
        }

        @Override
        public void perform() {
        }



        /**
         * The activity builds a fresh factory object on every call, so each fragment request gets
         * its own copy carrying the same name set.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Maps view model class names to providers. The keys must equal the names listed in
     * ActivityCImpl.getHiltInternalFactoryFactory().
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase {
        /**
         * Builds a new map on every call. Each value is a plain SwitchingProvider without
         * DoubleCheck, so every get() constructs a new view model. The capacity of 18 equals the
         * number of puts.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(18);
            mapBuilder.put("com.garlavio.jaltavik.viewmodel.JaltavikSettingViewModel", jaltavikSettingViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.AccountBindingViewModel", accountBindingViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.AddEmailViewModel", addEmailViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.AddPhoneViewModel", addPhoneViewModelProvider);
            mapBuilder.put("com.garlavio.album.viewmodels.AlbumViewModel", albumViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.ChangeEmailViewModel", changeEmailViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.ChangePasswordViewModel", changePasswordViewModelProvider);
            mapBuilder.put("com.garlavio.bluetooth.viewmodels.DeviceViewModel", deviceViewModelProvider);
            mapBuilder.put("com.garlavio.jaltavik.viewmodel.EqualizerViewModel", equalizerViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.FeedbackViewModel", feedbackViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.HelpCenterViewModel", helpCenterViewModelProvider);
            mapBuilder.put("com.garlavio.main.viewmodels.MainViewModel", mainViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.ProfileLoggedInViewModel", profileLoggedInViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.ProfileViewModel", profileViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.RegionsViewModel", regionsViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.ResetPasswordViewModel", resetPasswordViewModelProvider);
            mapBuilder.put("com.garlavio.user.viewmodels.UserProfileViewModel", userProfileViewModelProvider);
            mapBuilder.put("com.garlavio.base.viewmodel.WebViewViewModel", webViewViewModelProvider);
            return mapBuilder.build();
        }

        /**
         * One provider per view model, each assigned once in the constructor; the field order, the
         * id order and the map order all match.
         */
        public SwitchingProvider jaltavikSettingViewModelProvider;

        public SwitchingProvider accountBindingViewModelProvider;

        public SwitchingProvider addEmailViewModelProvider;

        public SwitchingProvider addPhoneViewModelProvider;

        public SwitchingProvider albumViewModelProvider;

        public SwitchingProvider changeEmailViewModelProvider;

        public SwitchingProvider changePasswordViewModelProvider;

        public SwitchingProvider deviceViewModelProvider;

        public SwitchingProvider equalizerViewModelProvider;

        public SwitchingProvider feedbackViewModelProvider;

        public SwitchingProvider helpCenterViewModelProvider;

        public SwitchingProvider mainViewModelProvider;

        public SwitchingProvider profileLoggedInViewModelProvider;

        public SwitchingProvider profileViewModelProvider;

        public SwitchingProvider regionsViewModelProvider;

        public SwitchingProvider resetPasswordViewModelProvider;

        public SwitchingProvider userProfileViewModelProvider;

        public SwitchingProvider webViewViewModelProvider;

        /**
         * Every provider receives the application component, so all view model dependencies are
         * the app-wide repositories. Example: mainViewModelProvider gets id 11, so its get()
         * reaches case 11 and builds MainViewModel from dataProvider, accountProvider and
         * netProvider.
         */
        public ViewModelCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.jaltavikSettingViewModelProvider = new SwitchingProvider<>(appComponent, 0);
            this.accountBindingViewModelProvider = new SwitchingProvider<>(appComponent, 1);
            this.addEmailViewModelProvider = new SwitchingProvider<>(appComponent, 2);
            this.addPhoneViewModelProvider = new SwitchingProvider<>(appComponent, 3);
            this.albumViewModelProvider = new SwitchingProvider<>(appComponent, 4);
            this.changeEmailViewModelProvider = new SwitchingProvider<>(appComponent, 5);
            this.changePasswordViewModelProvider = new SwitchingProvider<>(appComponent, 6);
            this.deviceViewModelProvider = new SwitchingProvider<>(appComponent, 7);
            this.equalizerViewModelProvider = new SwitchingProvider<>(appComponent, 8);
            this.feedbackViewModelProvider = new SwitchingProvider<>(appComponent, 9);
            this.helpCenterViewModelProvider = new SwitchingProvider<>(appComponent, 10);
            this.mainViewModelProvider = new SwitchingProvider<>(appComponent, 11);
            this.profileLoggedInViewModelProvider = new SwitchingProvider<>(appComponent, 12);
            this.profileViewModelProvider = new SwitchingProvider<>(appComponent, 13);
            this.regionsViewModelProvider = new SwitchingProvider<>(appComponent, 14);
            this.resetPasswordViewModelProvider = new SwitchingProvider<>(appComponent, 15);
            this.userProfileViewModelProvider = new SwitchingProvider<>(appComponent, 16);
            this.webViewViewModelProvider = new SwitchingProvider<>(appComponent, 17);
        }

        /**
         * Inside ViewModelCImpl the simple name SwitchingProvider means this nested class, not
         * AppComponent.SwitchingProvider. The same id number therefore picks a view model here and
         * an app-level binding there: id 0 is JaltavikSettingViewModel here but DeviceRepository
         * outside.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponent appComponent;

            public final int id;

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Nothing is cached: each get() returns a new view model, while the repository
                // arguments come from DoubleCheck providers and are the same instances across
                // calls.
                switch (id) {
                    case 0:
                     return (T) new JaltavikSettingViewModel(appComponent.netProvider.get());

                    case 1:
                     return (T) new AccountBindingViewModel(appComponent.accountProvider.get());

                    case 2:
                     return (T) new AddEmailViewModel(appComponent.accountProvider.get());

                    case 3:
                     return (T) new AddPhoneViewModel(appComponent.accountProvider.get());

                    // The only case that takes no repositories.
                    case 4:
                     return (T) new AlbumViewModel();

                    case 5:
                     return (T) new ChangeEmailViewModel(appComponent.accountProvider.get());

                    case 6:
                     return (T) new ChangePasswordViewModel(appComponent.accountProvider.get());

                    case 7:
                     // Argument order follows the constructor: DeviceRepository first, then
                     // CommonRepository.
                     return (T) new DeviceViewModel(appComponent.netProvider.get(),appComponent.dataProvider.get());

                    case 8:
                     return (T) new EqualizerViewModel(appComponent.netProvider.get());

                    case 9:
                     return (T) new FeedbackViewModel(appComponent.accountProvider.get(),appComponent.dataProvider.get());

                    case 10:
                     return (T) new HelpCenterViewModel(appComponent.dataProvider.get());

                    case 11:
                     return (T) new MainViewModel(appComponent.dataProvider.get(),appComponent.accountProvider.get(),appComponent.netProvider.get());

                    case 12:
                     return (T) new ProfileLoggedInViewModel(appComponent.dataProvider.get());

                    case 13:
                     return (T) new ProfileViewModel(appComponent.accountProvider.get(),appComponent.dataProvider.get());

                    case 14:
                     return (T) new RegionsViewModel(appComponent.dataProvider.get());

                    case 15:
                     return (T) new ResetPasswordViewModel(appComponent.accountProvider.get());

                    case 16:
                     return (T) new UserProfileViewModel(appComponent.accountProvider.get());

                    case 17:
                     return (T) new WebViewViewModel(appComponent.accountProvider.get());

                    // Reached only for an id outside 0 to 17; the id goes into the AssertionError.
                    default:
                    throw new AssertionError(id);
                }
            }

            public SwitchingProvider(AppComponent appComponent, int id) {
                this.appComponent = appComponent;
                this.id = id;
            }
        }
    }

    /**
     * Serves the four application-level bindings. The AppComponent constructor wraps each instance
     * in DoubleCheck, so each case here runs at most once per AppComponent.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;

        public final int id;

        public SwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                 // Each repository case asks netServiceProvider, so the first repository used
                 // triggers case 1, and all three repositories then share its result.
                 return (T) new DeviceRepository(appComponent.netServiceProvider.get());

                case 1: {
                 // Builds the network service on an HTTP client carrying the app's interceptors.
                 Objects.requireNonNull(appComponent.applicationModule);
                 OkHttpClient defaultClient = new OkHttpClient();
                 // The builder starts from a freshly built client's settings, so only the
                 // interceptors appended below differ.
                 OkHttpClient.Builder clientBuilder = defaultClient.newBuilder();
                 // Five interceptors are appended to the same list in a fixed order: header,
                 // token, language, log, response (AuthInterceptor).
                 HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                 clientBuilder.interceptors().add(headerInterceptor);
                 TokenInterceptor tokenInterceptor = new TokenInterceptor();
                 clientBuilder.interceptors().add(tokenInterceptor);
                 LanguageInterceptor languageInterceptor = new LanguageInterceptor();
                 clientBuilder.interceptors().add(languageInterceptor);
                 LogInterceptor logInterceptor = new LogInterceptor();
                 clientBuilder.interceptors().add(logInterceptor);
                 // Application interceptors run in the order they were added: the header
                 // interceptor sees a request first and this one sees it last, while this one sees
                 // the response first on the way back.
                 AuthInterceptor responseInterceptor = new AuthInterceptor();
                 clientBuilder.interceptors().add(responseInterceptor);
                 // Building copies the interceptor list, so later edits to clientBuilder would not
                 // reach this client.
                 OkHttpClient client = clientBuilder.build();
                 Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                 // The base URL is read from AppGlobals when this case first runs, not when the
                 // component is built.
                 retrofitBuilder.baseUrl(AppGlobals.getBaseUrl());
                 retrofitBuilder.client(client);
                 // JSONObject bodies go through their own converter, ahead of Gson.
                 retrofitBuilder.addConverterFactory(new JsonObjectConverterFactory());
                 Gson gson = new Gson();
                 GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                 // Retrofit asks converter factories in the order they were added, so Gson handles
                 // only the types the JSON object converter declines.
                 retrofitBuilder.addConverterFactory(converterFactory);
                 // create() throws IllegalArgumentException if NetService is not an interface;
                 // otherwise it returns a proxy whose methods become HTTP calls on the client
                 // above.
                 NetService service = retrofitBuilder.build().create(NetService.class);
                 Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                 return (T) service;
                }

                case 2:
                 return (T) new UserRepository(appComponent.netServiceProvider.get());

                case 3:
                 return (T) new CommonRepository(appComponent.netServiceProvider.get());

                // Only ids 0 to 3 are assigned in the AppComponent constructor.
                default:
                throw new AssertionError(id);
            }
        }
    }

    /**
     * Activity component. Its callbacks do nothing. fragmentComponentBuilder() creates fragment
     * components, and getHiltInternalFactoryFactory() builds the view model factory data.
     */
    public static final class ActivityCImpl extends ActivityCImplBase {
        /**
         * Passed down to fragment builders and to the ViewModelCBuilder made by
         * getHiltInternalFactoryFactory().
         */
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl = this;

        public final AppComponent appComponent;

        public ActivityCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * This and the other callback and inject methods of this class have empty bodies, so
         * interface calls routed here do nothing.
         */
        @Override
        public void onComplete() {
        }

        @Override
        public void refresh() {
        }


        @Override
        public void onCompleted() {
        }

        @Override
        public void initialize() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onAction() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void injectEntry() {
        }

        @Override
        public void onEvent() {
        }

        @Override
        public void injectConnectGuide() {
        }

        @Override
        public void injectEqSetting() {
        }

        @Override
        public void injectSetting() {
        }

        @Override
        public void injectConnectLastDeviceActivity() {
        }


        // The injector of com.garlavio.permission.pages.PermissionExplainActivity (its place in
        // the component's sorted list), which is not in the tree, so no interface declares it.
        public void injectLaunch() {
        }

        @Override
        public void inject() {
        }


        @Override
        public void close() {
        }

        @Override
        public void update() {
        }

        @Override
        public void check() {
        }



        @Override
        public void prepare() {
        }

        @Override
        public void submit() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void sendVerifyCode() {
        }


        @Override
        public void reset() {
        }





        @Override
        public void notifyChanged() {
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void reload() {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void perform() {
        }

        /**
         * Returns a new builder on every call, tied to this activity component and its retained
         * parent.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl);
        }


        @Override
        public void dismiss() {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void retry() {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The context module was built in HiltBaseApplication from that application, so this
            // yields the running application.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
            // A null Application stops the call with a NullPointerException carrying this message.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // The 18 names must stay in step with the map keys in ViewModelCImpl.getHiltViewModelMap(). The capacity
            // matches that count.
            ArrayList list = new ArrayList<>(18);
            list.add("com.garlavio.jaltavik.viewmodel.JaltavikSettingViewModel");
            list.add("com.garlavio.user.viewmodels.AccountBindingViewModel");
            list.add("com.garlavio.user.viewmodels.AddEmailViewModel");
            list.add("com.garlavio.user.viewmodels.AddPhoneViewModel");
            list.add("com.garlavio.album.viewmodels.AlbumViewModel");
            list.add("com.garlavio.user.viewmodels.ChangeEmailViewModel");
            list.add("com.garlavio.user.viewmodels.ChangePasswordViewModel");
            list.add("com.garlavio.bluetooth.viewmodels.DeviceViewModel");
            list.add("com.garlavio.jaltavik.viewmodel.EqualizerViewModel");
            list.add("com.garlavio.user.viewmodels.FeedbackViewModel");
            list.add("com.garlavio.user.viewmodels.HelpCenterViewModel");
            list.add("com.garlavio.main.viewmodels.MainViewModel");
            list.add("com.garlavio.user.viewmodels.ProfileLoggedInViewModel");
            list.add("com.garlavio.user.viewmodels.ProfileViewModel");
            list.add("com.garlavio.user.viewmodels.RegionsViewModel");
            list.add("com.garlavio.user.viewmodels.ResetPasswordViewModel");
            list.add("com.garlavio.user.viewmodels.UserProfileViewModel");
            list.add("com.garlavio.base.viewmodel.WebViewViewModel");
            // Worked case: with 18 names, neither the empty branch nor the singleton branch
            // applies, so the result is an unmodifiable HashSet copy. A repeated name would
            // collapse silently and leave fewer than 18 entries.
            Set set = list.isEmpty() ? Collections.emptySet()
                    : list.size() == 1 ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(list));
            // A new builder is made on each call; Hilt's factory uses it to build a ViewModelCImpl
            // when it creates a view model named in the set.
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(appComponent, activityRetainedCImpl);
            // Hilt's factory goes through the component only for class names in this set, so every
            // name here must also be a key in the ViewModelCImpl map.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelCBuilder);
        }
    }

    /**
     * Retained component for an activity. It holds the provider of the retained lifecycle that
     * getActivityRetainedLifecycle() returns.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedCImplBase {
        public final AppComponent appComponent;

        /**
         * Self-reference handed to each activity builder created below.
         */
        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        public Provider componentBuilderProvider;

        public ActivityRetainedCImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
            // DoubleCheck keeps the first lifecycle created, so every
            // getActivityRetainedLifecycle() call on this retained component returns the same
            // object; another retained component gets its own.
            this.componentBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>());
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast throws ClassCastException if the provider returns anything other than
            // an ActivityRetainedLifecycle.
            return (ActivityRetainedLifecycle) componentBuilderProvider.get();
        }

        /**
         * Each call gives a new builder, but all of them share this retained component and
         * therefore its lifecycle.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityContextImpl(appComponent, activityRetainedCImpl);
        }

        /**
         * Has no id: its get() always builds a new lifecycle, and the DoubleCheck wrapper in the
         * constructor limits that to one call.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Fragment component builder: fragment() stores the fragment and returns this for chaining,
     * and each build() makes a new ViewWithFragmentCImpl from the activity component alone.
     */
    public static final class FragmentCImpl implements FragmentComponentBuilder {
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final AppComponent appComponent;

        /**
         * Null until fragment() is called.
         */
        public Fragment fragment;

        public FragmentCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new ViewWithFragmentCImpl(activityCImpl);
        }
    }

    /**
     * Activity component builder: activity() stores the activity and returns this, and each
     * build() makes a new ActivityCImpl sharing the app and retained components.
     */
    public static final class ActivityContextImpl implements ActivityComponentBuilder {
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final AppComponent appComponent;

        /**
         * Null until activity() is called.
         */
        public Activity activity;

        public ActivityContextImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityCImpl(appComponent, activityRetainedCImpl);
        }
    }

    /**
     * Builds the retained activity component; retainedComponentBuilder() hands out a new one on
     * each call.
     */
    public static final class ServiceCImpl implements ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ServiceCImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Each build() yields a separate ActivityRetainedCImpl with its own lifecycle provider.
         */
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(appComponent);
        }
    }

    /**
     * View model component builder handed to Hilt's factory; each build() creates a ViewModelCImpl
     * with 18 fresh providers.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public final AppComponent appComponent;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Null until savedStateHandle() is called.
         */
        public SavedStateHandle savedStateHandle;

        public ViewModelCBuilder(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelCImpl(appComponent, activityRetainedCImpl);
        }
    }
}
