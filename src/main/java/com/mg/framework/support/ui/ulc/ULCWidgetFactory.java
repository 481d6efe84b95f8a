/*
 * Builds UI widgets for the ULC front end from layout element types, and supplies one alert and
 * one exception dialog per ULC application. doCreateWidget looks the type up in a fixed map of
 * type names to class names and loads that class. It builds the widget through a static
 * getInstance(Element) method, or else the no-argument constructor, then names it, binds it to its
 * view and registers it with ULCUtils. Alerts and exception dialogs are cached in the ULC
 * application context under fixed keys and reused on later calls.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.alert.application.JetAlert;
import com.mg.framework.api.ApplicationException;
import com.mg.framework.api.Logger;
import com.mg.framework.api.ui.Alert;
import com.mg.framework.api.ui.AlertListener;
import com.mg.framework.api.ui.ShowExceptionDialog;
import com.mg.framework.api.ui.View;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.support.Messages;
import com.mg.framework.support.ui.AbstractWidgetFactory;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.widget.ulc.AbstractWidget;
import com.mg.framework.utils.ServerUtils;
import com.mg.framework.utils.StringUtils;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;

import org.dom4j.Element;

public class ULCWidgetFactory extends AbstractWidgetFactory {
    
    /**
     * Name of the optional static factory method, looked up reflectively in doCreateWidget.
     */
    private static final String GET_INSTANCE_METHOD = "getInstance";
	/**
	 * Application context keys under which the cached alert and exception dialog are stored.
	 */
	private static final String ALERT = "ALERT_INSTANCE";
    private static final String EXCEPTION_DIALOG = "EXCEPTION_DIALOG_INSTANCE";

    private Logger logger = ServerUtils.getLogger(ULCWidgetFactory.class);

    /**
     * Maps element type names, all with the "jfd:" prefix, to fully qualified class names. It is
     * filled only in the constructor, and several types may share one class.
     */
    private Map<String, String> constructors = Collections.synchronizedMap(new HashMap<String, String>());
    
    public ULCWidgetFactory() {
        constructors.put("jfd:label", "com.mg.framework.support.ui.widget.ulc.LabelImpl");      
        constructors.put("jfd:textField", "com.mg.framework.support.ui.widget.ulc.TextFieldImpl");        
        constructors.put("jfd:textAreaField", "com.mg.framework.support.ui.widget.ulc.TextAreaFieldImpl");
        constructors.put("jfd:dateField", "com.mg.framework.support.ui.widget.ulc.DateFieldImpl");
        constructors.put("jfd:numberField", "com.mg.framework.support.ui.widget.ulc.NumberFieldImpl");
        constructors.put("jfd:integerField", "com.mg.framework.support.ui.widget.ulc.IntegerFieldImpl");
        constructors.put("jfd:monetaryAmountField", "com.mg.framework.support.ui.widget.ulc.MonetaryAmountFieldImpl");
        constructors.put("jfd:enumField", "com.mg.framework.support.ui.widget.ulc.EnumFieldImpl");
        constructors.put("jfd:enumComboBoxField", "com.mg.framework.support.ui.widget.ulc.EnumComboBoxFieldImpl");
        constructors.put("jfd:enumRadioButtonField", "com.mg.framework.support.ui.widget.ulc.EnumRadioButtonFieldImpl");
        constructors.put("jfd:entityField", "com.mg.framework.support.ui.widget.ulc.EntityFieldImpl");
        constructors.put("jfd:checkBox", "com.mg.framework.support.ui.widget.ulc.CheckBoxImpl");        
        constructors.put("jfd:comboBox", "com.mg.framework.support.ui.widget.ulc.ComboBoxImpl");        
        constructors.put("jfd:button", "com.mg.framework.support.ui.widget.ulc.ButtonImpl");
        constructors.put("jfd:maintenanceTable", "com.mg.framework.support.ui.widget.ulc.MaintenanceTableImpl");        
        constructors.put("jfd:maintenanceTree", "com.mg.framework.support.ui.widget.ulc.MaintenanceTreeImpl");        
        constructors.put("jfd:table", "com.mg.framework.support.ui.widget.ulc.TableImpl");

        constructors.put("jfd:filler", "com.mg.framework.support.ui.widget.ulc.FillerImpl");

        constructors.put("jfd:box", "com.mg.framework.support.ui.widget.ulc.BoxPaneImpl");
        constructors.put("jfd:defaultMtGridBag", "com.mg.framework.support.ui.widget.ulc.DefaultMaintenancePaneImpl");
        // Both maintenance layout types are built by the same class.
        constructors.put("jfd:defaultMtLayout", "com.mg.framework.support.ui.widget.ulc.DefaultMaintenancePaneImpl");
        constructors.put("jfd:split", "com.mg.framework.support.ui.widget.ulc.SplitPaneImpl");
        constructors.put("jfd:tabbed", "com.mg.framework.support.ui.widget.ulc.TabbedPaneImpl");
        constructors.put("jfd:scroll", "com.mg.framework.support.ui.widget.ulc.ScrollPaneImpl");
        constructors.put("jfd:toolBar", "com.mg.framework.support.ui.widget.ulc.ToolBarImpl");        

        constructors.put("jfd:dialog", "com.mg.framework.support.ui.widget.ulc.DialogImpl");
        constructors.put("jfd:internalFrame", "com.mg.framework.support.ui.widget.ulc.InternalFrameImpl");
        
        constructors.put("jfd:graph", "com.mg.framework.support.ui.widget.ulc.GraphImpl");        
        
        constructors.put("jfd:shuttle", "com.mg.framework.support.ui.widget.ulc.ShuttleImpl");                                       
        
        constructors.put("jfd:list", "com.mg.framework.support.ui.widget.ulc.ListImpl");
        constructors.put("jfd:radioButtonGroup", "com.mg.framework.support.ui.widget.ulc.RadioButtonGroupImpl");
        constructors.put("jfd:secretField", "com.mg.framework.support.ui.widget.ulc.SecretTextFieldImpl");
        constructors.put("jfd:image", "com.mg.framework.support.ui.widget.ulc.ImageImpl");
        constructors.put("jfd:dateTimeField", "com.mg.framework.support.ui.widget.ulc.DateTimeFieldImpl");
        constructors.put("jfd:timeField", "com.mg.framework.support.ui.widget.ulc.TimeFieldImpl");
     	constructors.put("jfd:separator", "com.mg.framework.support.ui.widget.ulc.SeparatorImpl");        
        constructors.put("jfd:comboMenuBar", "com.mg.framework.support.ui.widget.ulc.ComboMenuBarImpl");        
         constructors.put("jfd:quantityField", "com.mg.framework.support.ui.widget.ulc.QuantityFieldImpl");        
    }
    
    @Override
    public Widget doCreateWidget(String type, final String name, Element element, View view) {
        try {
            // An unknown type yields a null class name; whatever failure follows ends in the catch
            // block below as a CreateWidgetError.
            Class<?> clazz = ServerUtils.loadClass(constructors.get(type));
            
            AbstractWidget<?> result;
            
            // a widget class may provide a static factory method taking the element
            try {
                // getDeclaredMethod finds only methods declared in the class itself, not inherited
                // ones, and the method must be static because it is invoked with a null receiver.
                Method createMethod = clazz.getDeclaredMethod(GET_INSTANCE_METHOD, Element.class);
                // A result that is not an AbstractWidget fails the cast with ClassCastException,
                // which is also caught below.
                result = (AbstractWidget<?>) createMethod.invoke(null, element);
            } catch (NoSuchMethodException e) {
                // The fallback needs an accessible no-argument constructor.
                result = (AbstractWidget<?>) clazz.newInstance();
            }
           
            result.setName(name);
            result.setView(view);
            
            // Registration comes after name and view are set, so the component is registered fully
            // configured.
            ULCUtils.registerComponent(result);
                           
            return result;
        } catch (Throwable th) {
            logger.error("Could not create widget with type: ".concat(type), th);
            
            // Every failure becomes an ApplicationException with a localized message naming the
            // widget, while the log records the type.
            throw new ApplicationException(Messages.getInstance().getMessage("CreateWidgetError", new Object[] {name}), th);
        }
    }

	/**
	 * A null or empty title becomes the localized standard title for the message type, null for
	 * any other type; a non-empty title is returned unchanged.
	 */
	private String generateStandartAlertTitle(Alert.MessageType value, String title) {
		if (StringUtils.stringNullOrEmpty(title))
			switch (value) {
			case ERROR_MESSAGE:
				return Messages.getInstance().getMessage("AlertErrorTitle");
			case INFORMATION_MESSAGE:
				return Messages.getInstance().getMessage("AlertInformationTitle");
			case QUESTION_MESSAGE:
				return Messages.getInstance().getMessage("AlertQuestionTitle");
			case WARNING_MESSAGE:
				return Messages.getInstance().getMessage("AlertWarningTitle");
			default:
				return null;
			}
		else
			return title;
	}

    @Override
	protected Alert doCreateAlert() {
		// Reuses the alert already cached for this application, if any.
		Alert result = ULCUtils.getApplicationContextValue(Alert.class, ALERT);

		if (result == null) {
			result = new Alert() {
				private AlertListener listener;
				private boolean isInConversation = false;
				// The owner window is read once, when the alert is first built; a later change of
				// OWNER_PANE does not affect the cached alert.
				private JetAlert alertImpl = new JetAlert(
						(ULCWindow) ULCUtils.getApplicationContextValue("OWNER_PANE"),
						null, null, null);

				@Override
				public void show(MessageType value, String title, String message, String firstButtonLabel,
						String secondButtonLabel, String thirdButtonLabel) {
					// If value matches none of the four cases, -1 and PLAIN_DIALOG stay; a null
					// value makes the switch throw NullPointerException.
					int msgType = -1;
					int windowDecorationStyle = JRootPane.PLAIN_DIALOG;
					switch (value) {
					case ERROR_MESSAGE:
						msgType = JOptionPane.ERROR_MESSAGE;
						windowDecorationStyle = JRootPane.ERROR_DIALOG;
						break;
					case INFORMATION_MESSAGE:
						msgType = JOptionPane.INFORMATION_MESSAGE;
						windowDecorationStyle = JRootPane.INFORMATION_DIALOG;
						break;
					case QUESTION_MESSAGE:
						msgType = JOptionPane.QUESTION_MESSAGE;
						windowDecorationStyle = JRootPane.QUESTION_DIALOG;
						break;
					case WARNING_MESSAGE:
						msgType = JOptionPane.WARNING_MESSAGE;
						windowDecorationStyle = JRootPane.WARNING_DIALOG;
						break;
					}
					alertImpl.setMessageType(msgType);
					alertImpl.setTitle(generateStandartAlertTitle(value, title));
					alertImpl.setMessage(message);
					alertImpl.setFirstButtonLabel(firstButtonLabel);
					alertImpl.setSecondButtonLabel(secondButtonLabel);
					alertImpl.setThirdButtonLabel(thirdButtonLabel);
					alertImpl.setWindowDecorationStyle(windowDecorationStyle);

					alertImpl.show();
					// The conversation state is read after show. When it is true,
					// startConversation is called, and the matching endConversation is called only
					// by the close listener installed in addAlertListener.
					isInConversation = UIUtils.isConversation();
					if (isInConversation)
						UIUtils.startConversation();
				}

				@Override
				public void addAlertListener(AlertListener alertListener) {
					this.listener = alertListener;

					// Removes all existing window listeners, including any not added here, so
					// exactly one close listener is active and repeated calls never stack
					// callbacks.
					IWindowListener[] windowListeners = alertImpl.getWindowListeners();
					for (IWindowListener windowListener : windowListeners)
						alertImpl.removeWindowListener(windowListener);

					alertImpl.addWindowListener(new IWindowListener() {

						@Override
						public void windowClosing(WindowEvent event) {
							try {
								if (listener != null)
									listener.alertClosing(alertImpl.getValue());
							} catch (Throwable e) {
								UIUtils.handleException(e);
							} finally {
								// Running in finally ends the conversation even when the listener
								// throws.
								if (isInConversation)
									UIUtils.endConversation();
							}
						}
					});
				}

				@Override
				public void removeAlertListener(AlertListener listener) {
					// Clears the listener whatever argument is given; the window listener stays
					// installed and still ends the conversation on close.
					this.listener = null;
				}
			};
			// Caching makes later doCreateAlert calls in this application return this same alert
			// and JetAlert.
			ULCUtils.setApplicationContextValue(ALERT, result);
		}

		return result;
	}

	@Override
	protected ShowExceptionDialog doCreateExceptionDialog() {
        // Same per-application caching as the alert, with a ShowExceptionController stored under
        // its own key.
        ShowExceptionController result = ULCUtils.getApplicationContextValue(ShowExceptionController.class, EXCEPTION_DIALOG);
        
        if (result == null) {
            result = new ShowExceptionController();
            
            ULCUtils.setApplicationContextValue(EXCEPTION_DIALOG, result);
        }

        return result;
    }
}
