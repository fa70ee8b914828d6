/*
 * Checks that the factory's create and new methods and the platform accessor return one server
 * instance, and that two separate builders hand out the same delegate, whose id matches the one
 * the server reports.
 */
import static org.junit.Assert.*;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerFactory;

import org.junit.Test;

public class SingletonMBeanServerBuilderTest {

    @Test
    public void oneServerAndOneDelegateForTheJvm() throws Exception {
        MBeanServer first = MBeanServerFactory.createMBeanServer("first");
        assertSame(first, MBeanServerFactory.newMBeanServer("second"));
        assertSame(first, ManagementFactory.getPlatformMBeanServer());
        // The later request for "second" leaves the domain unchanged, so the first name is kept.
        assertEquals("first", first.getDefaultDomain());

        MBeanServerDelegate delegate = new SingletonMBeanServerBuilder().newMBeanServerDelegate();
        assertSame(delegate, new SingletonMBeanServerBuilder().newMBeanServerDelegate());
        assertEquals(first.getAttribute(MBeanServerDelegate.DELEGATE_NAME, "MBeanServerId"),
                delegate.getMBeanServerId());
    }
}
