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

import config.ApiConfig;

import ig.z_2;

import interceptor.HeaderInterceptor;
import interceptor.LanguageInterceptor;
import interceptor.LogInterceptor;
import interceptor.ResponseInterceptor;
import interceptor.TokenInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import modules.AppContextHolder;

import app.repository.CommonRepository;
import app.repository.DeviceRepository;
import repository.UserRepository;

import uf.w_2;

/**
 * Application-level component. It holds the shared repository and service providers and builds the
 * child component objects.
 */
public final class AppComponent extends ApplicationComponentBase {
    public final ke.a_2 applicationContextModule;
    public final AppContextHolder applicationModule;
    /**
     * Nested components receive this reference, so they all reach the same provider fields.
     */
    public final AppComponent appComponent = this;
    public pe.a_2<NetService> netServiceProvider;
    public pe.a_2<DeviceRepository> netProvider;
    public pe.a_2<UserRepository> accountProvider;
    public pe.a_2<CommonRepository> dataProvider;

    public AppComponent(ke.a_2 applicationContextModuleParam, AppContextHolder applicationModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        this.applicationModule = applicationModuleParam;
        // Each id must match a case in SwitchingProvider.get: 0 device repository, 1 service, 2
        // user repository, 3 common repository. The providers read these fields only when get
        // runs, so assignment order matters only until then.
        this.netServiceProvider = me.a_2.a(new SwitchingProvider<NetService>(appComponent, 1));
        this.netProvider = me.a_2.a(new SwitchingProvider<DeviceRepository>(appComponent, 0));
        this.accountProvider = me.a_2.a(new SwitchingProvider<UserRepository>(appComponent, 2));
        this.dataProvider = me.a_2.a(new SwitchingProvider<CommonRepository>(appComponent, 3));
    }

    @Override
    public void injectApplication() {
    }

    @Override
    public Set<Boolean> b() {
        // No boolean entries are contributed. The set is empty and cannot be modified.
        return Collections.<Boolean>emptySet();
    }

    @Override
    public ie.b_2 c() {
        // A new service component is created on every call. It shares only this application
        // component.
        return new ServiceCImpl(appComponent);
    }

    /**
     * View component for fragments. Its callbacks do nothing, and a() forwards to the activity
     * component.
     */
    public static final class ViewWithFragmentCImpl extends FragmentCImplBase {
        public final ActivityCImpl activityCImpl;

        public ViewWithFragmentCImpl(ActivityCImpl activityCImpl) {
            this.activityCImpl = activityCImpl;
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCompletion() {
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
        public void onWebEvent() {
        }

        @Override
        public void injectDeviceSettingsFragment() {
        }

        @Override
        public void reloadDevice() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void injectDeviceFragment() {
        }

        @Override
        public void onDeviceAction() {
        }

        @Override
        public void onUserAction() {
        }

        @Override
        public void reloadUser() {
        }

        @Override
        public void reloadProfile() {
        }

        @Override
        public je.a_2.c_2 a() {
            // Forwarding gives fragments the same view model factory data as their activity.
            return activityCImpl.a();
        }
    }

    /**
     * Maps view model class names to providers. The keys must equal the names listed in
     * ActivityCImpl.a().
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase {
        @Override
        public Map<String, pe.a_2<ViewModel>> a() {
            t.j_2 mapBuilder = new t.j_2();
            mapBuilder.f("com.garlavio.jaltavik.viewmodel.JaltavikSettingViewModel", jaltavikSettingViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.AccountBindingViewModel", accountBindingViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.AddEmailViewModel", addEmailViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.AddPhoneViewModel", addPhoneViewModelProvider);
            mapBuilder.f("com.garlavio.album.viewmodels.AlbumViewModel", albumViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.ChangeEmailViewModel", changeEmailViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.ChangePasswordViewModel", changePasswordViewModelProvider);
            mapBuilder.f("com.garlavio.bluetooth.viewmodels.DeviceViewModel", deviceViewModelProvider);
            mapBuilder.f("com.garlavio.jaltavik.viewmodel.EqualizerViewModel", equalizerViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.FeedbackViewModel", feedbackViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.HelpCenterViewModel", helpCenterViewModelProvider);
            mapBuilder.f("com.garlavio.main.viewmodels.MainViewModel", mainViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.ProfileLoggedInViewModel", profileLoggedInViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.ProfileViewModel", profileViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.RegionsViewModel", regionsViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.ResetPasswordViewModel", resetPasswordViewModelProvider);
            mapBuilder.f("com.garlavio.user.viewmodels.UserProfileViewModel", userProfileViewModelProvider);
            mapBuilder.f("com.garlavio.base.viewmodel.WebViewViewModel", webViewViewModelProvider);
            // An empty builder gives an immutable empty map. Otherwise callers get a read-only
            // view of the builder's map.
            return ((Map) mapBuilder.a).isEmpty() ? Collections.emptyMap()
                    : Collections.unmodifiableMap((Map) mapBuilder.a);
        }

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

        public ViewModelCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            // Inside this class, SwitchingProvider means the nested view model provider below.
            // Each id must match its case in get().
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

        public static final class SwitchingProvider<T> implements pe.a_2<T> {
            public final AppComponent appComponent;

            public final int id;

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Every call builds a new view model. Its dependencies come from the
                // application-level provider fields.
                switch (id) {
                    case 0:
                     return (T) new JaltavikSettingViewModel(appComponent.netProvider.get());

                    case 1:
                     return (T) new AccountBindingViewModel(appComponent.accountProvider.get());

                    case 2:
                     return (T) new AddEmailViewModel(appComponent.accountProvider.get());

                    case 3:
                     return (T) new AddPhoneViewModel(appComponent.accountProvider.get());

                    case 4:
                     return (T) new AlbumViewModel();

                    case 5:
                     return (T) new ChangeEmailViewModel(appComponent.accountProvider.get());

                    case 6:
                     return (T) new ChangePasswordViewModel(appComponent.accountProvider.get());

                    case 7:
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

                    default:
                    // An id outside 0 to 17 fails here with the id in the error.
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
     * Application-level provider. Ids 0 to 3 select the service or one of the repositories built
     * on it.
     */
    public static final class SwitchingProvider<T> implements pe.a_2<T> {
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
                 // All three repositories take their service from netServiceProvider, so they
                 // share whatever that provider returns.
                 return (T) new DeviceRepository(appComponent.netServiceProvider.get());

                case 1: {
                 // Builds the network service on an HTTP client carrying the app's interceptors.
                 Objects.requireNonNull(appComponent.applicationModule);
                 w_2 defaultClient = new w_2();
                 w_2.a_2 clientBuilder = new w_2.a_2();
                 // Each builder field is copied from a freshly built w_2, so only the interceptors
                 // appended below differ.
                 clientBuilder.a = defaultClient.u;
                 clientBuilder.b = defaultClient.v;
                 re.o_2.r0(clientBuilder.c, defaultClient.w);
                 re.o_2.r0(clientBuilder.d, defaultClient.x);
                 clientBuilder.e = defaultClient.y;
                 clientBuilder.f = defaultClient.z;
                 clientBuilder.g = defaultClient.A;
                 clientBuilder.h = defaultClient.B;
                 clientBuilder.i = defaultClient.C;
                 clientBuilder.j = defaultClient.D;
                 clientBuilder.k = defaultClient.E;
                 clientBuilder.l = defaultClient.F;
                 clientBuilder.m = defaultClient.G;
                 clientBuilder.n = defaultClient.H;
                 clientBuilder.o = defaultClient.I;
                 clientBuilder.p = defaultClient.J;
                 clientBuilder.q = defaultClient.K;
                 clientBuilder.r = defaultClient.L;
                 clientBuilder.s = defaultClient.M;
                 clientBuilder.t = defaultClient.N;
                 clientBuilder.u = defaultClient.O;
                 clientBuilder.v = defaultClient.P;
                 clientBuilder.w = defaultClient.Q;
                 clientBuilder.x = defaultClient.R;
                 clientBuilder.y = defaultClient.S;
                 clientBuilder.z = defaultClient.T;
                 clientBuilder.A = defaultClient.U;
                 clientBuilder.B = defaultClient.V;
                 clientBuilder.C = defaultClient.W;
                 // Five interceptors are appended to the same list in a fixed order: header,
                 // token, language, log, response.
                 HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                 clientBuilder.c.add(headerInterceptor);
                 TokenInterceptor tokenInterceptor = new TokenInterceptor();
                 clientBuilder.c.add(tokenInterceptor);
                 LanguageInterceptor languageInterceptor = new LanguageInterceptor();
                 clientBuilder.c.add(languageInterceptor);
                 LogInterceptor logInterceptor = new LogInterceptor();
                 clientBuilder.c.add(logInterceptor);
                 ResponseInterceptor responseInterceptor = new ResponseInterceptor();
                 clientBuilder.c.add(responseInterceptor);
                 w_2 client = new w_2(clientBuilder);
                 z_2.b_2 retrofitBuilder = new z_2.b_2();
                 // The base URL is read from ApiConfig when this case first runs, not when the
                 // component is built.
                 retrofitBuilder.a(ApiConfig.getBaseUrl());
                 retrofitBuilder.b = client;
                 od.i_2 gson = new od.i_2();
                 jg.a_2 converterFactory = new jg.a_2(gson);
                 retrofitBuilder.d.add(converterFactory);
                 NetService service = retrofitBuilder.b().b(NetService.class);
                 // A null service fails here with a NullPointerException carrying this message.
                 Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                 return (T) service;
                }

                case 2:
                 return (T) new UserRepository(appComponent.netServiceProvider.get());

                case 3:
                 return (T) new CommonRepository(appComponent.netServiceProvider.get());

                default:
                throw new AssertionError(id);
            }
        }
    }

    /**
     * Activity component. Its callbacks do nothing. P() creates fragment components, and a()
     * builds the view model factory data.
     */
    public static final class ActivityCImpl extends ActivityCImplBase {
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl = this;

        public final AppComponent appComponent;

        public ActivityCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public void onDone() {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void onUpdate() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void injectEqualizerActivity() {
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
        public void onCallback() {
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
        public void injectConnectLastDevice() {
        }

        @Override
        public void onDeviceCallback() {
        }

        @Override
        public void injectLaunch() {
        }

        @Override
        public void injectSplash() {
        }

        @Override
        public void refreshContent() {
        }

        @Override
        public void closePage() {
        }

        @Override
        public void update() {
        }

        @Override
        public void onResultChecked() {
        }

        @Override
        public void onRefreshRequested() {
        }

        @Override
        public void onRefreshed() {
        }

        @Override
        public void onPrepare() {
        }

        @Override
        public void submit() {
        }

        @Override
        public void onPageCancel() {
        }

        @Override
        public void sendVerifyCode() {
        }

        @Override
        public void dismissDialog() {
        }

        @Override
        public void reset() {
        }

        @Override
        public void onPasswordChecked() {
        }

        @Override
        public void onEmailChecked() {
        }

        @Override
        public void onDismissed() {
        }

        @Override
        public void refreshPage() {
        }

        @Override
        public void notifyChanged() {
        }

        @Override
        public void onPageConfirm() {
        }

        @Override
        public void reload() {
        }

        @Override
        public void onPageTimeout() {
        }

        @Override
        public void onActionDone() {
        }

        @Override
        public ie.c_2 P() {
            // Each call returns a new fragment component sharing this activity's application and
            // retained components.
            return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public void injectSignIn() {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void onPageReset() {
        }

        @Override
        public void retry() {
        }

        @Override
        public je.a_2.c_2 a() {
            Application application = y8.c_2.f(appComponent.applicationContextModule.a);
            // A null application fails here with a NullPointerException instead of later in the
            // factory.
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // The 18 names must stay in step with the map keys in ViewModelCImpl.a(). The capacity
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
            // Zero or one name uses the compact immutable sets. More names go into a HashSet,
            // which drops duplicates, and are wrapped read-only.
            Set set = list.isEmpty() ? Collections.emptySet()
                    : list.size() == 1 ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(list));
            // Each call makes a new view model builder bound to this activity's retained
            // component.
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(appComponent, activityRetainedCImpl);
            return new je.a_2.c_2(application, set, viewModelCBuilder);
        }
    }

    /**
     * Retained component for an activity. It holds the provider for the component builder returned
     * by b().
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedCImplBase {
        public final AppComponent appComponent;

        public final ActivityRetainedCImpl activityRetainedCImpl = this;

        public pe.a_2 componentBuilderProvider;

        public ActivityRetainedCImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
            this.componentBuilderProvider = me.a_2.a(new SwitchingProvider<>());
        }

        @Override
        public fe.a_2 b() {
            // The cast throws ClassCastException if the provider returns anything other than
            // fe.a_2.
            return (fe.a_2) componentBuilderProvider.get();
        }

        @Override
        public ie.a_2 a() {
            // Each call creates a new activity context component sharing this retained component.
            return new ActivityContextImpl(appComponent, activityRetainedCImpl);
        }

        public static final class SwitchingProvider<T> implements pe.a_2<T> {
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each get builds a new instance. Any reuse depends on the wrapper applied in the
                // constructor.
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    public static final class FragmentCImpl implements ie.c_2 {
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final AppComponent appComponent;

        public Fragment fragment;

        public FragmentCImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    public static final class ActivityContextImpl implements ie.a_2 {
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final AppComponent appComponent;

        public Activity activity;

        public ActivityContextImpl(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    public static final class ServiceCImpl implements ie.b_2 {
        public final AppComponent appComponent;

        public ServiceCImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }
    }

    public static final class ViewModelCBuilder implements ie.d_2 {
        public final AppComponent appComponent;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Starts null. The constructor does not set it.
         */
        public SavedStateHandle savedStateHandle;

        public ViewModelCBuilder(AppComponent appComponent,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponent = appComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }
}
