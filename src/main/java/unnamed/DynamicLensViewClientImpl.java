/*
 * Connects a client app to a LensView host whose code is loaded from another package at run time.
 * The constructor reads client and host metadata and checks their versions against each other. It
 * then waits on a process-wide signature check of the AGSA package, shared through
 * agsaSignatureCheck under the class lock, and requires the host to be signed like AGSA. Finally
 * it loads the host class through a package context and finds its constructor. createHost must run
 * next: it calls that constructor reflectively and wraps the result in api, which several
 * callbacks reach through getApi. The startup-data callbacks swap the future held by
 * StartupDataCache and queue file writes or deletes on its I/O executor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewClient;
import com.google.android.libraries.lens.view.dynamic.shared.DynamicLensViewHost;

import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Client-side implementation of {@link DynamicLensViewClient}.
 */
public final class DynamicLensViewClientImpl implements DynamicLensViewClient, ClientCallbacks {

    public static final Logger logger = Logger.create("DynamicLensViewClient");

    /** Executor that posts runnables to the main thread. */
    public static final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;

    public static final ViewModelFactory viewModelFactory = new MetadataViewModelFactory();

    /** Result of the AGSA signature check; guarded by the class lock. */
    private static Future agsaSignatureCheck;

    /**
     * Marks the signature check as passed for the whole process, but only when no check has
     * started and this app's own package is in whitelistedPackages. It holds the same class lock
     * as the constructor's check, so a call made before the first constructor makes every later
     * constructor skip verification; a call made afterwards only logs a warning.
     */
    public synchronized static void bypassSignatureCheck(Context context) {
        if (agsaSignatureCheck != null) {
            logger.atWarning()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "bypassSignatureCheck", 494, "DynamicLensViewClientImpl.java")
                    .log("Unable to bypass AGSA signature check (already in progress)");
            return;
        }

        if (!whitelistedPackages.contains(context.getPackageName())) {
            logger.atWarning()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "bypassSignatureCheck", 498, "DynamicLensViewClientImpl.java")
                    .log("Unable to bypass AGSA signature check (client not whitelisted)");
            return;
        }

        logger.atInfo()
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                        "bypassSignatureCheck", 501, "DynamicLensViewClientImpl.java")
                .log("Bypassing host signature check");
        // A completed future holding true is what the constructor's signatureCheck.get() reads as
        // a pass.
        agsaSignatureCheck = FutureUtils.immediateFuture(true);
    }

    /** List of packages that can bypass the host signature check. */
    private static final Maybe2 whitelistedPackages = Maybe2.of(
            "com.google.android.QuetteCamera",
            "com.google.android.QuetteCameraEng",
            "com.google.android.apps.googlecamera.fishfood",
            "com.google.android.apps.gmm",
            "com.google.android.apps.gmm.dev",
            "com.google.android.apps.gmm.fishfood",
            new String[]{
                    "com.google.android.apps.gmm.dogfood",
                    "com.google.android.apps.gmm.pr",
                    "com.google.android.apps.maps"});

    /**
     * Applies two rules, each failing with LensViewException. First, the host version must reach
     * the larger of the client's own minimum and oldAgsaMinVersion. For example, client
     * minHostVersion 5, oldAgsaMinVersion 7 and host version 6 give a required version of 7 and
     * the message "Host version = 6, minimum = 7".
     */
    public static void checkHostCompatible(ClientMetadata clientMetadata,
                                           HostMetadata hostMetadata,
                                           int oldAgsaMinVersion) throws LensViewException {
        int requiredVersion = Math.max(clientMetadata.minHostVersion(), oldAgsaMinVersion);
        if (hostMetadata.version() < requiredVersion) {
            int vc = hostMetadata.version();
            throw new LensViewException(new StringBuilder(49)
                    .append("Host version = ").append(vc)
                    .append(", minimum = ").append(requiredVersion)
                    .toString());
        }

        // Check if client is incompatible with host
        if (clientMetadata.version() < hostMetadata.minClientVersion()) {
            // Second rule: the host states the oldest client it accepts, so host minClientVersion
            // 10 with client version 8 throws "Client version = 8, minimum = 10".
            int vc = clientMetadata.version();
            int mvc = hostMetadata.minClientVersion();
            throw new LensViewException(new StringBuilder(51)
                    .append("Client version = ").append(vc)
                    .append(", minimum = ").append(mvc)
                    .toString());
        }
    }

    /**
     * Null params give the default instance. Each null field inside params leaves its proto field
     * unset, and its presence bit stays clear. Before writing to a builder that was already built,
     * copyOnWrite copies it, so the earlier built message is never changed.
     */
    static ViewStateProto toProto(ViewParams params) {
        if (params == null) {
            return ViewStateProto.DEFAULT_INSTANCE;
        }
        // Each field below follows one pattern: make the builder writable, write the value, then
        // set that field's presence bit (type 1, timestamp 2, hot spot 4, dark count 8, light
        // count 64, content rect 512). For example, params holding only timestampMs 5 produce
        // bitField0_ 2 and timestampMs_ 5.
        MessageBuilder builder = ViewStateProto.DEFAULT_INSTANCE.newBuilder();

        if (params.type != null) {
            ViewType type = params.type;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ViewStateProto viewStateProto = (ViewStateProto) builder.instance;
            // getClass() acts as a null check, throwing NullPointerException if type were null.
            type.getClass();
            viewStateProto.type_ = type;
            viewStateProto.bitField0_ |= 1;
        }

        // The boxed Long and Integer fields are unboxed only after their null checks, so a null
        // never reaches unboxing.
        Long timestamp = params.timestampMs;
        if (timestamp != null) {
            long contentViewBitmapTimestampMs = timestamp;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ViewStateProto viewStateProto2 = (ViewStateProto) builder.instance;
            viewStateProto2.bitField0_ |= 2;
            viewStateProto2.timestampMs_ = contentViewBitmapTimestampMs;
        }

        Integer count = params.darkThemedCount;
        if (count != null) {
            int darkThemedCount = count;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ViewStateProto viewStateProto3 = (ViewStateProto) builder.instance;
            viewStateProto3.bitField0_ |= 8;
            viewStateProto3.darkThemedCount_ = darkThemedCount;
        }

        Integer count2 = params.lightThemedCount;
        if (count2 != null) {
            int lightThemedCount = count2;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ViewStateProto viewStateProto4 = (ViewStateProto) builder.instance;
            viewStateProto4.bitField0_ |= 64;
            viewStateProto4.lightThemedCount_ = lightThemedCount;
        }

        PointF hotSpot = params.hotSpot;
        if (hotSpot != null) {
            // The point is built as its own message, with x under bit 1 and y under bit 2, and
            // only the finished PointProto is stored in the parent.
            MessageBuilder pointBuilder = PointProto.DEFAULT_INSTANCE.newBuilder();
            float x = hotSpot.x;
            if (pointBuilder.isBuilt) {
                pointBuilder.copyOnWrite();
                pointBuilder.isBuilt = false;
            }
            PointProto pointProto = (PointProto) pointBuilder.instance;
            pointProto.bitField0_ |= 1;
            pointProto.x_ = x;
            float y = hotSpot.y;
            if (pointBuilder.isBuilt) {
                pointBuilder.copyOnWrite();
                pointBuilder.isBuilt = false;
            }
            PointProto pointProto2 = (PointProto) pointBuilder.instance;
            pointProto2.bitField0_ |= 2;
            pointProto2.y_ = y;
            PointProto pointProto3 = (PointProto) pointBuilder.build();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ViewStateProto viewStateProto5 = (ViewStateProto) builder.instance;
            pointProto3.getClass();
            viewStateProto5.hotSpot_ = pointProto3;
            viewStateProto5.bitField0_ |= 4;
        }


        Rect contentRect = params.contentRect;
        if (contentRect != null) {
            // In the same way, the rectangle copies left, top, right and bottom into bits 1, 2, 4
            // and 8 of its own message before it is stored.
            MessageBuilder rectBuilder = RectProto.DEFAULT_INSTANCE.newBuilder();
            int left = contentRect.left;
            if (rectBuilder.isBuilt) {
                rectBuilder.copyOnWrite();
                rectBuilder.isBuilt = false;
            }
            RectProto rectProto = (RectProto) rectBuilder.instance;
            rectProto.bitField0_ |= 1;
            rectProto.left_ = left;
            int top = contentRect.top;
            if (rectBuilder.isBuilt) {
                rectBuilder.copyOnWrite();
                rectBuilder.isBuilt = false;
            }
            RectProto rectProto2 = (RectProto) rectBuilder.instance;
            rectProto2.bitField0_ |= 2;
            rectProto2.top_ = top;
            int right = contentRect.right;
            if (rectBuilder.isBuilt) {
                rectBuilder.copyOnWrite();
                rectBuilder.isBuilt = false;
            }
            RectProto rectProto3 = (RectProto) rectBuilder.instance;
            rectProto3.bitField0_ |= 4;
            rectProto3.right_ = right;
            int bottom = contentRect.bottom;
            if (rectBuilder.isBuilt) {
                rectBuilder.copyOnWrite();
                rectBuilder.isBuilt = false;
            }
            RectProto rectProto4 = (RectProto) rectBuilder.instance;
            rectProto4.bitField0_ |= 8;
            rectProto4.bottom_ = bottom;
            RectProto rectProto5 = (RectProto) rectBuilder.build();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ViewStateProto viewStateProto6 = (ViewStateProto) builder.instance;
            rectProto5.getClass();
            viewStateProto6.contentRect_ = rectProto5;
            viewStateProto6.bitField0_ |= 512;
        }

        return (ViewStateProto) builder.build();
    }

    /**
     * Passed to each DynamicLensViewImpl that createHost builds.
     */
    private final Executor executor;
    /**
     * Always the application context taken from the constructor argument; it serves metadata
     * lookups, signature checks and the non-activity host constructor.
     */
    private final Context context;
    private final Instantiator instantiator = new Instantiator();

    /**
     * Set once, at the end of the constructor, after every check has passed; createHost reads the
     * chosen constructor, host context and metadata from it.
     */
    private final ResolvedHostData hostInfo;

    private final StartupDataCache startupDataCache;
    /**
     * Read from MetadataProvider in the constructor; it supplies getVersionCode and the client
     * side of the version checks.
     */
    private final ClientMetadata clientMetadata;

    /** The DynamicLensViewImpl that the host is controlling
     * and that the client is proxying calls to. */
    private DynamicLensViewImpl api;

    /**
     * onInitialized notifies it at most once and then clears it; while it is null, no notification
     * is sent.
     */
    public LensViewCallback callback;

    /** Resolves class names to host classes. */
    public static Class resolveHostClass(Context hostContext,
                                         HostMetadata hostMetadata) throws LensViewException {
        try {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "resolveHostClass", 710, "DynamicLensViewClientImpl.java")
                    .log("BEGIN resolveHostClass");
            // Load class
            ClassLoader cl = hostContext.getClassLoader();
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "resolveHostClass", 712, "DynamicLensViewClientImpl.java")
                    .log("resolveHostClass: getClassLoader complete %s", cl);
            // The class name comes from host metadata and is looked up with the host package's
            // class loader, so it resolves against the host's code. ClassNotFoundException is a
            // ReflectiveOperationException and becomes "Impl not present"; the finally block logs
            // the end either way.
            return cl.loadClass(hostMetadata.hostClassName());
        } catch (ReflectiveOperationException e) {
            throw new LensViewException("Impl not present", e);
        } finally {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "resolveHostClass", 717, "DynamicLensViewClientImpl.java")
                    .log("END resolveHostClass");
        }
    }

    /** Finds the host class constructor reflectively. */
    public static Constructor resolveHostConstructor(Class hostClass,
                                                     boolean useActivityConstructor) throws LensViewException {
        try {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "resolveHostConstructor", 725, "DynamicLensViewClientImpl.java")
                    .log("BEGIN resolveHostConstructor (activity=%b)",
                            useActivityConstructor);
            // The activity flag picks which of DynamicLensViewHost's two constructor signatures to
            // look up; the argument lists that createHost passes must match the chosen one.
            Signature signature = !useActivityConstructor ? DynamicLensViewHost.CONSTRUCTOR
                    : DynamicLensViewHost.CONSTRUCTOR_WITH_ACTIVITY;
            // The parameter type list is copied into an array because getConstructor takes its
            // parameter types as Class varargs.
            Class[] params = (Class[]) signature.parameterTypes()
                    .toArray(new Class[signature.parameterTypes().size()]);
            // getConstructor finds only public constructors; a missing one throws
            // NoSuchMethodException, reported as "Constructor not present".
            return hostClass.getConstructor(params);
        } catch (ReflectiveOperationException e) {
            throw new LensViewException("Constructor not present", e);
        } finally {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "resolveHostConstructor", 733, "DynamicLensViewClientImpl.java")
                    .log("END resolveHostConstructor");
        }
    }

    /**
     * Turns a version component into an int. Anything Integer.parseInt rejects maps to 0: empty,
     * non-numeric, out of int range or null. So "beta" and "" both count as 0.
     */
    private static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Compares the installed AGSA versionName with version, one dot-separated component at a time.
     */
    public static boolean isAgsaVersionAtLeast(Context context, String version) {
        String agsaVersionName;
        try {
            // Flag 0 asks only for basic package info; NameNotFoundException means AGSA is not
            // installed, which counts as not new enough.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    "com.google.android.googlequicksearchbox", 0);
            agsaVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logger.atWarning()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "isAgsaVersionAtLeast", 409, "DynamicLensViewClientImpl.java")
                    .log("AGSA package not available");
            return false;
        }

        // The -1 limit keeps trailing empty pieces, which parseIntOrZero then turns into 0.
        String[] agsaParts = agsaVersionName.split("\\.", -1);
        String[] versionParts = version.split("\\.", -1);

        // The first differing component decides. If all shared components match, the result is
        // true even when one string has more components. So "10.2.3" against "10.3" compares 10 =
        // 10, then 2 < 3, and returns false, while "10.2" against "10.2.5" returns true.
        for (int i = 0; i < agsaParts.length && i < versionParts.length; i++) {
            int ai = parseIntOrZero(agsaParts[i]);
            int bi = parseIntOrZero(versionParts[i]);
            if (ai == bi) {
                continue;
            }
            return Integer.compare(ai, bi) >= 0;
        }
        return true;
    }

    /**
     * Private preference file that HostPrelinkTask also reads for its has_attached_lensview flag.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("lensview_client", Context.MODE_PRIVATE);
    }

    /**
     * Runs every check before any host code is loaded, and may block while it waits on the shared
     * signature check and does package lookups. Any failed check throws LensViewException.
     */
    public DynamicLensViewClientImpl(Context context,
                                     String hostPackageName,
                                     StartupDataCache startupDataCache,
                                     Executor executor,
                                     boolean useActivityConstructor) throws LensViewException {
        this.context = context.getApplicationContext();
        this.startupDataCache = startupDataCache;
        this.executor = executor;
        logger.atFine()
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                        "<init>", 529, "DynamicLensViewClientImpl.java")
                .log("Using host package %s", hostPackageName);

        clientMetadata = MetadataProvider.clientMetadata(this.context).get();

        logger.atFine()
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl$ResolvedHostData",
                        "resolve", 1046, "DynamicLensViewClientImpl.java")
                .log("BEGIN checkHostCompatible");
        Maybe<HostMetadata> hostMetadataMaybe = MetadataProvider.hostMetadata(this.context,
                hostPackageName);
        // Without host metadata the host package cannot be loaded dynamically, so nothing further
        // is tried.
        if (!hostMetadataMaybe.isPresent()) {
            throw new LensViewException("Host package does not support dynamic loading");
        }
        // Without the activity constructor the host must be at least version 7; with it,
        // hosts older than 7 get the activity constructor.
        int minHostVersion = 7;
        boolean activityConstructor;
        // Example: with useActivityConstructor true and host version 5, the activity constructor
        // is chosen and the host only needs the client's own minHostVersion; with host version 9,
        // the plain constructor is used instead.
        if (useActivityConstructor) {
            activityConstructor = hostMetadataMaybe.get().version() < 7;
            minHostVersion = 0;
        } else {
            activityConstructor = false;
        }
        checkHostCompatible(clientMetadata, hostMetadataMaybe.get(), minHostVersion);
        logger.atFine()
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl$ResolvedHostData",
                        "resolve", 1067, "DynamicLensViewClientImpl.java")
                .log("END checkHostCompatible");

        // Only the first client in the process runs the signature check; the others wait for its result.
        SettableFuture<Boolean> result;
        // Uses the class lock, shared with bypassSignatureCheck. The thread that finds no check
        // installs a SettableFuture and then runs the check itself below, outside the lock, so
        // other threads can pick up that same future in the meantime.
        synchronized (DynamicLensViewClientImpl.class) {
            if (agsaSignatureCheck == null) {
                result = SettableFuture.create();
                agsaSignatureCheck = result;
            } else {
                result = null;
            }
        }
        if (result != null) {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "startVerifySignatureBlocking", 475, "DynamicLensViewClientImpl.java")
                    .log("BEGIN verifyAgsaSignature");
            try {
                // verifiedPackageName on this AgsaPackage carries a positive result from an
                // earlier check, letting the lookup and verification be skipped.
                AgsaPackage agsa =
                        AgsaPackage.getInstance(this.context.getApplicationContext());

                SignatureResult sigResult;
                if ("com.google.android.googlequicksearchbox".equals(agsa.verifiedPackageName)) {
                    sigResult = SignatureResult.SUCCESS;
                } else {
                    try {
                        PackageInfo agsaPinfo = PackageManagers.forContext(agsa.context).getPackageInfo(
                                "com.google.android.googlequicksearchbox", PackageManager.GET_SIGNATURES);

                        // Whether a system-installed package may pass comes from SignatureUtils
                        // and is handed to the first verification.
                        boolean allowSystemPackage =
                                SignatureUtils.isSystemPackageAllowed(agsa.context);

                        // Any count of signing certificates other than exactly one counts as
                        // failure.
                        if (agsaPinfo == null
                                || agsaPinfo.signatures == null
                                || agsaPinfo.signatures.length != 1) {
                            // Invalid AGSA package
                            sigResult = SignatureResult.failure();
                        } else {
                            SignatureData agsaSignature = new SignatureData(
                                    agsaPinfo.signatures[0].toByteArray());
                            String packageName = agsaPinfo.packageName;
                            sigResult = SignatureVerifier.verify(packageName,
                                    agsaSignature,
                                    allowSystemPackage,
                                    false);
                            // A debuggable package that also passes the second verification is rejected.
                            if (sigResult.valid
                                    && agsaPinfo.applicationInfo != null
                                    && (agsaPinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                    && SignatureVerifier.verify(packageName,
                                    agsaSignature, false, true)
                                    .valid) {
                                sigResult = SignatureResult.failure();
                            }
                        }
                        if (sigResult.valid) {
                            // Remember the verified package for later lookups
                            agsa.verifiedPackageName = "com.google.android.googlequicksearchbox";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // AGSA not installed
                        sigResult = SignatureResult.failure();
                    }
                }
                // Completing the future releases any thread already blocked in get() below; the
                // future keeps only the boolean.
                result.set(sigResult.valid);
            } catch (Exception e) {
                // An unexpected exception is stored in the future, so every client waiting on it
                // fails with ExecutionException instead of waiting forever.
                result.setException(e);
            }
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "startVerifySignatureBlocking", 481, "DynamicLensViewClientImpl.java")
                    .log("END verifyAgsaSignature");
        }

        try {
            Future signatureCheck;
            synchronized (DynamicLensViewClientImpl.class) {
                // Read again under the lock because this thread may not be the one that installed
                // the future. It is non-null here, since either this constructor or
                // bypassSignatureCheck set it.
                signatureCheck = agsaSignatureCheck;
                Preconditions.checkNotNull(signatureCheck);
            }
            // get() blocks until the first client finishes. The outcome is kept for the whole
            // process, so once it is false or failed, every later constructor throws as well.
            if (!Boolean.TRUE.equals(signatureCheck.get())) {
                throw new LensViewException("AGSA is not Google-signed", null);
            }
        } catch (ExecutionException e) {
            throw new LensViewException("AGSA signature check failed", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get() cleared, so code that called this constructor
            // can still see it.
            Thread.currentThread().interrupt();
            throw new LensViewException("Interrupted while checking AGSA signature", e);
        }

        HostMetadata hostMetadata = hostMetadataMaybe.get();

        // A host other than AGSA has to carry the same signing certificate as AGSA.
        if (!"com.google.android.googlequicksearchbox".equals(hostPackageName)
                && this.context.getPackageManager().checkSignatures(
                        "com.google.android.googlequicksearchbox", hostPackageName)
                        != PackageManager.SIGNATURE_MATCH) {
            // Only SIGNATURE_MATCH lets the host through; any other checkSignatures result,
            // including one for a missing package, rejects it.
            throw new LensViewException("Host package is not signed like AGSA");
        }

        Context hostPackageContext;
        try {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "createHostContext", 672, "DynamicLensViewClientImpl.java")
                    .log("BEGIN createPackageContext");
            // CONTEXT_INCLUDE_CODE gives the returned context a class loader for the host's
            // classes, and CONTEXT_IGNORE_SECURITY lifts the platform's restrictions on loading
            // that code.
            hostPackageContext = this.context.createPackageContext(hostPackageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new LensViewException("Failed to create host context", e);
        } finally {
            logger.atFine()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                            "createHostContext", 678, "DynamicLensViewClientImpl.java")
                    .log("END createPackageContext");
        }

        // Load host class and find constructor which we reflectively call in createHost()
        Class hostClass = resolveHostClass(
                hostPackageContext, hostMetadata);
        Constructor constructor = resolveHostConstructor(
                hostClass, activityConstructor);
        // Reached only once every check and lookup has succeeded, so a constructed client always
        // has a host class and constructor ready for createHost.
        hostInfo = new ResolvedHostData(
                activityConstructor, hostMetadata, hostPackageContext, constructor);

        logger.atFine()
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                        "<init>", 533, "DynamicLensViewClientImpl.java")
                .log("Loading and class resolution finished");
    }

    /**
     * Must be called after the constructor and before any callback that goes through getApi.
     * hostActivity is required only for the activity constructor and is otherwise ignored.
     */
    public void createHost(HostActivity hostActivity) throws LensViewException {
        ResolvedHostData resolved = hostInfo;
        Object host;
        try {
            // On the activity path, the host receives the state retained in the activity's view
            // model. Afterwards the host's getNonConfigurationInstance() is stored back there, so
            // a later createHost that gets the same view model hands that state to the next host.
            if (resolved.useActivityConstructor) {
                Preconditions.checkNotNull(hostActivity);
                RetainedStateViewModel rmp =
                        RetainedStateViewModel.forActivity(hostActivity);

                // This argument order must match the signature chosen in resolveHostConstructor.
                host = instantiator.wrap(DynamicLensViewHost.class,
                        resolved.hostConstructor.newInstance(
                                this,
                                Preconditions.checkNotNull(hostActivity),
                                resolved.hostContext,
                                rmp.retainedState,
                                null));

                rmp.retainedState = ((DynamicLensViewHost) host)
                        .getNonConfigurationInstance();
            } else {
                host = instantiator.wrap(DynamicLensViewHost.class,
                        resolved.hostConstructor.newInstance(
                                this,
                                this.context,
                                resolved.hostContext,
                                null));
            }
        } catch (ReflectiveOperationException e) {
            // InvocationTargetException from the host constructor is also a
            // ReflectiveOperationException, so failures inside the host land here too.
            throw new LensViewException("Failed to construct host", e);
        }

        // Create API
        api = new DynamicLensViewImpl(
                (DynamicLensViewHost) host,
                resolved.hostMetadata.version(),
                !resolved.useActivityConstructor ? null : hostActivity,
                executor);
    }

    @Override
    public int getVersionCode() {
        return clientMetadata.version();
    }

    @Override
    public void onInitialized(Throwable throwable) {
        // The callback gets at most one result: a failure wrapped in LensViewException, or the api
        // on success. It is then cleared, so a repeated call only logs.
        if (callback != null) {
            // Send result to callback
            if (throwable != null) {
                callback.onFailure(new LensViewException(
                        "LensView initialization failed", throwable));
            } else {
                // getApi throws IllegalStateException here if createHost has not run.
                callback.onSuccess(getApi());
            }
            callback = null;
        }
        logger.atFine()
                .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl",
                        "onInitialized", 621, "DynamicLensViewClientImpl.java")
                .log("Initialization finished");
    }

    @Override
    public void onUiReady() {
        // The no-argument form passes true as the observing result.
        UiReadyHandler readyHandler = getApi().uiReadyHandler;
        Preconditions.checkNotNull(readyHandler);
        readyHandler.onUiReady(true);
    }

    @Override
    public void onUiReady(boolean observingResult) {
        UiReadyHandler readyHandler = getApi().uiReadyHandler;
        Preconditions.checkNotNull(readyHandler);
        readyHandler.onUiReady(observingResult);
    }

    @Override
    public int getStartActivityRequestCode() {
        // The handler is only checked for presence; the returned code is fixed.
        Preconditions.checkNotNull(getApi().uiReadyHandler);
        return 1187;
    }

    @Override
    public void hatsProxyCall(byte[] bytes) {
        // The bytes argument is not used. The call only triggers the result callback, and only
        // while the api is attached.
        DynamicLensViewImpl api = getApi();
        if (!api.isAttached()) {
            logger.atWarning()
                    .withLogSite("com/google/android/libraries/lens/view/dynamic/client/DynamicLensViewClientImpl$DynamicLensViewImpl",
                            "hatsProxyCall", 1024, "DynamicLensViewClientImpl.java")
                    .log("Ignoring HaTS proxy call in detached state");
            return;
        }
        if (api.resultCallback != null) {
            // Trigger HaTS for Lens
            api.resultCallback.handleHatsProxyCall();
        }
    }

    @Override
    public void onCloseRequested() {
        // Closing is handled by detaching the api; this throws if createHost never ran.
        getApi().detach();
    }

    @Override
    public Future readCachedStartupData() {
        // Returns the current future: the cache-file read started by StartupDataCache, until
        // writeCachedStartupData replaces it. After a write, callers get the new bytes, or the
        // failure, without waiting on the file.
        return startupDataCache.pendingData;
    }

    @Override
    public void writeCachedStartupData(byte[] responseData) {
        // The future is replaced before the file job is queued, so readers see the new state at
        // once. The write or delete runs later on the sequential ioExecutor, after any earlier
        // file job such as the initial read, and its failure is only logged.
        if (responseData == null) {
            // No data: reads fail from now on and the cache file is deleted.
            startupDataCache.pendingData = FutureUtils.immediateFailedFuture(new FileNotFoundException());
            StartupDataCache.addFailureLogger(FutureUtils.submitAsync(
                    new CacheDeleteCallable(startupDataCache),
                    startupDataCache.ioExecutor), "delete cache file");
        } else {
            // Serve the new data right away and store it in the cache file.
            startupDataCache.pendingData =
                    FutureUtils.immediateFuture(responseData);
            StartupDataCache.addFailureLogger(FutureUtils.submitAsync(
                    new CacheWriteCallable(startupDataCache, responseData),
                    startupDataCache.ioExecutor), "write cache file");
        }
    }

    /**
     * Host lifecycle notifications from here through onShutdownRequested are accepted and ignored.
     */
    @Override
    public void onHostConnected() {
    }

    @Override
    public void onHostConnecting() {
    }

    @Override
    public void onHostLoading() {
    }

    @Override
    public void onHostDisconnected() {
    }

    @Override
    public void onNewInstanceRequested() {
    }

    @Override
    public void onShutdownRequested() {
    }

    /**
     * Single access point to api for the callbacks; an IllegalStateException here means createHost
     * was never called or threw before setting api.
     */
    private DynamicLensViewImpl getApi() {
        if (api == null) {
            throw new IllegalStateException("API not created");
        }
        return api;
    }
}
