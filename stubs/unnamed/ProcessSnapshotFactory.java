// Stand-in for the host's factory of the process snapshot each recorded metric carries: the
// application's process name, package and data folder.
package unnamed;

import android.app.Application;

public final class ProcessSnapshotFactory implements Factory<ProcessSnapshot> {

    private final Provider2 applicationProvider;

    public ProcessSnapshotFactory(Provider2 applicationProvider, Provider2 executorConfigProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ProcessSnapshot get() {
        Application application = (Application) applicationProvider.get();
        ProcessSnapshot snapshot = new ProcessSnapshot();
        snapshot.processName = Application.getProcessName();
        snapshot.packageName = application.getPackageName();
        snapshot.dataDir = application::getDataDir;
        return snapshot;
    }
}
