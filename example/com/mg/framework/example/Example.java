/*
 * Runs the framework end to end in one process. It registers the licence controller service with
 * the platform MBean server and drives it through create and start, then sets up a ULC application
 * context and a user session. Next it takes a licence seat and tries a licensed action, builds a
 * form from form.xml, moves field values through the form's editors and clicks its save button.
 * Teardown frees the seat before stopping the service, then terminates the application context.
 */
package com.mg.framework.example;

import com.mg.framework.api.Session;
import com.mg.framework.api.UserProfile;
import com.mg.framework.api.WorkingConnection;
import com.mg.framework.api.metadata.BuiltInType;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.security.LicenseController;
import com.mg.framework.api.security.LicensedAction;
import com.mg.framework.service.LicenseControllerImpl;
import com.mg.framework.service.LicenseControllerLocator;
import com.mg.framework.service.LicenseException;
import com.mg.framework.service.SessionControlImpl;
import com.mg.framework.service.jboss.LicenseControllerService;
import com.mg.framework.support.ui.AbstractWidgetFactory;
import com.mg.framework.support.ui.ulc.ULCSessionImpl;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.support.ui.ulc.ULCWidgetFactory;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCDesktopPane;
import com.ulcjava.base.application.ULCWindow;

import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.dom4j.io.SAXReader;

/**
 * Plays the host and the caller: starts the licence controller service as JBoss would, opens a ULC
 * application with a user session, takes a licence seat, builds a form and carries values.
 */
public class Example {

    /**
     * Drives the service's lifecycle as JBoss's service controller does.
     */
    static void lifecycle(MBeanServer server, ObjectName name, String... steps) throws Exception {
        // Each step name is passed as the single String argument of the jbossInternalLifecycle
        // operation, one call per step in the order given, as create then start in main.
        for (String step : steps) {
            server.invoke(name, "jbossInternalLifecycle", new Object[] {step}, new String[] {String.class.getName()});
        }
    }

    public static void main(String[] args) throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName serviceName = new ObjectName(LicenseControllerImpl.SERVICE_NAME);
        // The service is registered under SERVICE_NAME, the same name the lifecycle calls and the
        // attribute read below use to address it.
        server.registerMBean(new LicenseControllerService(), serviceName);
        // Registration alone runs no lifecycle step; create and start run here before any
        // attribute is read or the controller is located.
        lifecycle(server, serviceName, "create", "start");
        System.out.println("Licence controller started, licence server URI " + server.getAttribute(serviceName, "LicenseManagerURI"));

        // The application context, its owner and desktop panes and the widget factory are set
        // before any widget is made. ExampleForm.build takes its factory from
        // AbstractWidgetFactory.getInstance(), so this setup has to come before the form is built.
        ApplicationContext.start();
        ULCUtils.setApplicationContextValue(ULCUtils.OWNER_PANE, new ULCWindow());
        ULCUtils.setApplicationContextValue(ULCUtils.DESKTOP_PANE, new ULCDesktopPane());
        AbstractWidgetFactory.setInstance(new ULCWidgetFactory());
        // The user's profile permits the subsystems "sales" and "stock".
        Session session = new ULCSessionImpl(new WorkingConnection(new UserProfile("sales", "stock")));
        // The same session is registered as the current session and as the ULC application
        // context's user session.
        SessionControlImpl.getSingleton().setCurrentSession(session);
        ULCUtils.setApplicationContextValue(ULCUtils.USER_SESSION, session);

        LicenseController licenses = LicenseControllerLocator.locate();
        // A refused seat is only reported, and the run goes on without one.
        try {
            licenses.occupyLicense(session);
            System.out.println("Licence check passed: the interactive session was not refused");
        } catch (LicenseException e) {
            System.out.println("Licence seat refused: " + e.getMessage());
        }
        // By the controller's contract, the action runs only when licensed; otherwise null comes
        // back without it running, which the next line prints as demo mode.
        String result = licenses.doAsLicensed(new LicensedAction<String>() {
            public String run() {
                return "licensed report printed";
            }
        });
        System.out.println(result == null ? "Demo mode, as no licence server granted a seat: the licensed action was skipped" : result);

        // The view is also its own form controller, so field values set on it are the ones the
        // bound editors exchange.
        ExampleView view = new ExampleView(new ExampleProfile());
        // Keys have to match the name attributes in form.xml, because the form builder looks
        // metadata up by widget name; a named editor with no entry gets null metadata.
        Map<String, FieldMetadata> metadata = new HashMap<String, FieldMetadata>();
        metadata.put("customer", new ExampleMetadata(String.class));
        metadata.put("quantity", new ExampleMetadata(Integer.class).setBuiltInType(BuiltInType.INTEGER));
        // Price is a NUMBER with 2 decimal places, while the value set below, 19.999, has three.
        // What prints after the round trip is whatever the price editor makes of it.
        metadata.put("price", new ExampleMetadata(BigDecimal.class).setBuiltInType(BuiltInType.NUMBER).setNumberOfDecimalPlaces(2));
        metadata.put("due", new ExampleMetadata(Date.class));
        metadata.put("active", new ExampleMetadata(Boolean.class));
        metadata.put("kind", new ExampleMetadata(Integer.class));
        ExampleForm form = new ExampleForm(view, metadata);
        // form.xml is read as a class path resource beside this class, and the whole tree is built
        // from its root element.
        form.build(new SAXReader().read(Example.class.getResource("form.xml")).getRootElement());
        System.out.println("Form built: " + form.getWidgets().keySet());

        // These values go only into the controller's map; the editors see them once flushModel
        // runs.
        view.setFieldValue("customer", "Acme Trading");
        view.setFieldValue("quantity", 12);
        view.setFieldValue("price", new BigDecimal("19.999"));
        view.setFieldValue("due", new Date());
        view.setFieldValue("active", Boolean.TRUE);
        view.setFieldValue("kind", 1);
        // flushModel pushes each map value into its bound editor, and flushForm reads each
        // editor's value back into the map. The values printed are therefore those the editors
        // return.
        view.flushModel();
        view.flushForm();
        // The metadata map is a HashMap, so fields print in no fixed order.
        for (String field : metadata.keySet()) {
            System.out.println("  " + field + " = " + view.getFieldValue(field));
        }
        ((ULCButton) form.getWidgets().get("save").getDelegate()).doClick();
        // invokeHandler records each handler name it receives, so this shows whatever the save
        // click dispatched.
        System.out.println("Handlers called: " + view.getHandled());

        // The seat is released while the service is still started; stop runs only after.
        licenses.freeLicense(session);
        lifecycle(server, serviceName, "stop");
        ApplicationContext.terminate();
        System.out.println("Licence controller stopped");
    }

}
