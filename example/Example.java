/*
 * Creates an MBean server per argument domain, then the platform server, and prints each requested
 * name beside that server's default domain and id.
 */
import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerFactory;

public class Example {
    public static void main(String[] args) throws Exception {
        for (String domain : args) {
            print(domain, MBeanServerFactory.createMBeanServer(domain));
        }
        print("platform", ManagementFactory.getPlatformMBeanServer());
    }

    static void print(String asked, MBeanServer server) throws Exception {
        // The id comes from an attribute of the delegate MBean, read under its standard object
        // name.
        Object id = server.getAttribute(MBeanServerDelegate.DELEGATE_NAME, "MBeanServerId");
        System.out.println(asked + " -> " + server.getDefaultDomain() + " " + id);
    }
}
