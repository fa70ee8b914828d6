/*
 * Makes this JMX MBeanServerBuilder hand out one shared MBean server and one shared delegate: the
 * first call to each factory method builds the object through the standard builder and keeps it in
 * a static field, and later calls return the kept object. Each object has its own latch, used both
 * as the lock and as a one-shot flag.
 */
import java.util.concurrent.CountDownLatch;

import javax.management.MBeanServer;
import javax.management.MBeanServerBuilder;
import javax.management.MBeanServerDelegate;

public class SingletonMBeanServerBuilder extends MBeanServerBuilder {

    private static MBeanServer theMBeanServer;

    private static MBeanServerDelegate theMBeanServerDelegate;

    private static final CountDownLatch mbeanServerInited = new CountDownLatch(1);

    private static final CountDownLatch mbeanServerDelegateInited = new CountDownLatch(1);

    @Override
    public MBeanServer newMBeanServer(String defaultDomain, MBeanServer outer, MBeanServerDelegate delegate) {
        return checkAndInitMBeanServer(defaultDomain, outer, delegate);
    }

    @Override
    public MBeanServerDelegate newMBeanServerDelegate() {
        return checkAndInitMBeanServerDelegate();
    }

    private MBeanServer checkAndInitMBeanServer(String defaultDomain, MBeanServer outer, MBeanServerDelegate delegate) {
        synchronized (mbeanServerInited) {
            // A count of 1 means the server is not built yet; counting down under the lock makes
            // it 0, so only the first caller reaches the superclass factory.
            if (mbeanServerInited.getCount() != 0) {
                theMBeanServer = super.newMBeanServer(defaultDomain, outer, delegate);
                mbeanServerInited.countDown();
            }
        }
        // Later callers get the first server even if they pass another default domain, outer
        // server or delegate.
        return theMBeanServer;
    }

    private MBeanServerDelegate checkAndInitMBeanServerDelegate() {
        synchronized (mbeanServerDelegateInited) {
            if (mbeanServerDelegateInited.getCount() != 0) {
                theMBeanServerDelegate = super.newMBeanServerDelegate();
                mbeanServerDelegateInited.countDown();
            }
        }
        return theMBeanServerDelegate;
    }

}
