/*
 * Holds one process-wide Tag Manager ContainerHolder in a static field; getContainerHolder returns
 * null until setContainerHolder is called.
 */
package sony.wena.util.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;

public class GTMContainerHolderSingleton {
    private static ContainerHolder containerHolder;

    private GTMContainerHolderSingleton() {
    }

    public static ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(ContainerHolder c) {
        containerHolder = c;
    }

}
