/*
 * Editor for a persistent-object reference. It shows a read-only text representation next to view,
 * clear and chooser buttons. The chooser flushes the form, runs the search help with import values
 * read from the controller, and gets the picked entity back through searchPerformed. Both that
 * path and the clear button go through flushEntityValue, which writes the entity and the export
 * fields to the controller and then flushes the model. The search help and text format come from
 * XML attributes or from field metadata.
 */
package com.mg.framework.support.ui.widget.ulc;

import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.orm.PersistentObject;
import com.mg.framework.api.ui.SearchHelp;
import com.mg.framework.api.ui.SearchHelpEvent;
import com.mg.framework.api.ui.SearchHelpListener;
import com.mg.framework.api.ui.widget.EntityField;
import com.mg.framework.support.metadata.SearchHelpProcessor;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.support.ui.ulc.ULCUtils;
import com.mg.framework.utils.MiscUtils;
import com.mg.framework.utils.StringUtils;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.Dimension;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;

public class EntityFieldImpl extends AbstractFieldEditor<ULCBoxPane> implements EntityField, SearchHelpListener {

	/**
	 * Minimum, preferred and maximum widths are all set to this, so the buttons keep a fixed
	 * width.
	 */
	private static final int CHOOSER_BUTTON_WIDTH = 22;

	private ULCTextField fTextField; // text field of container;
	private ULCButton fChooserButton;
	private ULCButton fClearButton;
	private ULCButton fViewButton;

	private SearchHelp searchHelp; // search help;
	private PersistentObject persistentObject; // entity object;
	private boolean isReadOnly = false;

	/**
	 * Property paths and an optional format passed to MiscUtils to build the displayed text.
	 */
	private String[] entityPropertyText = null;
	private String entityPropertyFormatText = null;

	private void generateTextRepresentation() {
		setText(MiscUtils.getPersistentObjectTextRepresentation(persistentObject, entityPropertyText,
				entityPropertyFormatText));
	}

	public EntityFieldImpl() {
		delegate = new ULCBoxPane(false);
		// Components must exist before listeners are attached and before they are laid out.
		initComponents();
		addListenersToComponents();
		layoutComponents();
	}

	private void initComponents() {
		fTextField = new ULCTextField(20);
		// The text cannot be typed into; the value changes only through the buttons or the editor
		// value.
		fTextField.setEditable(false);
		fTextField.setFocusable(false);

		fChooserButton = new ULCButton("...");
		fChooserButton.setMinimumSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
		fChooserButton.setPreferredSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
		fChooserButton.setMaximumSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));

		fClearButton = new ULCButton(ULCUtils.loadIcon("com/mg/framework/resources/erasebuttonicon.png"));
		fClearButton.setMinimumSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
		fClearButton.setPreferredSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
		fClearButton.setMaximumSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));

		fViewButton = new ULCButton(ULCUtils.loadIcon("com/mg/framework/resources/viewbuttonicon.png"));
		fViewButton.setVisible(false);
		fViewButton.setMinimumSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
		fViewButton.setPreferredSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
		fViewButton.setMaximumSize(new Dimension(CHOOSER_BUTTON_WIDTH, 0));
	}

	private void addListenersToComponents() {
		fChooserButton.addActionListener(new IActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					runSearchHelp();
				} catch (Throwable t) {
					UIUtils.handleException(t);
				}
			}
		});
		fClearButton.addActionListener(new IActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Flushing the form first pushes pending edits from other widgets to the
					// controller before the clear writes null.
					view.flushForm();
					flushEntityValue(null);
				} catch (Throwable t) {
					UIUtils.handleException(t);
				}
			}
		});
		fViewButton.addActionListener(new IActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					runViewHelp();
				} catch (Throwable t) {
					UIUtils.handleException(t);
				}
			}
		});
	}

	private void layoutComponents() {
		// The text field takes the spare width; the buttons sit to its right in the order view,
		// clear, chooser.
		delegate.add(ULCBoxPane.BOX_EXPAND_TOP, fTextField);
		delegate.add(ULCBoxPane.BOX_RIGHT_EXPAND, fViewButton);
		delegate.add(ULCBoxPane.BOX_RIGHT_EXPAND, fClearButton);
		delegate.add(ULCBoxPane.BOX_RIGHT_EXPAND, fChooserButton);
	}

	private void setSearchHelp(SearchHelp sH) {
		// Registers this field as listener and shows the view button when the help supports
		// viewing.
		this.searchHelp = sH;
		if (searchHelp != null) {
			searchHelp.addSearchHelpListener(this);
			if (searchHelp.isSupportView()) {
				fViewButton.setVisible(true);
			}
		}
	}

	private void setExportValue(String name, Object value) {
		try {
			view.getController().setFieldValue(name, value);
		} catch (Exception e) {
			// A failed export is logged at debug and skipped, so the remaining exports still run.
			view.getLogger().debug(StringUtils.format("Could not set export parameter from search help: %s",
					new Object[] { name }), e);
		}
	}

	/**
	 * Writes the entity under this widget's name, then handles exports. For a non-null entity,
	 * each declared export found in the export context is copied; one not found is logged and left
	 * as it was. Example: exports "code" and "name" with only "code" in the context set code
	 * alone. A null entity sets every export to null. view.flushModel is called last.
	 */
	private void flushEntityValue(PersistentObject entity) {
		// Set entity value to controller field;
		try {
			view.getController().setFieldValue(getName(), entity);
		} catch (Exception e) {
			view.getLogger().debug("Could not propagate value to controller field", e);
		}
		// process search helps export data;
		if (searchHelp != null) {
			String[] exports = searchHelp.getExportContextDefinition();
			if (exports != null) {
				if (entity != null) {
					Map<String, Object> exportsValues = searchHelp.getExportContext();
					for (String name : exports) {
						if (exportsValues != null && exportsValues.containsKey(name)) {
							setExportValue(name, exportsValues.get(name));
						} else {
							view.getLogger().debug(StringUtils.format("Export parameters is not contains parameter: %s",
									new Object[] { name }));
						}
					}
				} else {
					// process empty search help value returned
					// null-fill all export fields if search help didn't returned an value;
					for (String name : exports) {
						setExportValue(name, null);
					}
				}
			}
		}
		// flush form model;
		view.flushModel();
	}

	protected void setText(String text) {
		// Only changes the displayed text; persistentObject stays as it is.
		fTextField.setValue(text);
	}

	/**
	 * Start search help from search help manager;
	 */
	protected void runSearchHelp() throws Exception {
		if (searchHelp != null) {
			// flush view;
			view.flushForm();
			// add this as search help listener;
			searchHelp.addSearchHelpListener(this);
			// process import data;
			String[] imports = searchHelp.getImportContextDefinition();
			if (imports != null) {
				Map<String, Object> values = new HashMap<>();
				// An import that cannot be read is logged and left out of the map; the rest are
				// still passed on.
				for (String name : imports) {
					try {
						values.put(name, view.getController().getFieldValue(name));
					} catch (Exception e) {
						view.getLogger().debug(StringUtils.format("Could not set import parameter for search help: %s",
								new Object[] { name }), e);
					}
				}
				searchHelp.setImportContext(values);
			}
			// The current entity is passed to the search.
			searchHelp.search(persistentObject);
		}
	}

	/**
	 * Start view help from search help manager - for current entity;
	 */
	protected void runViewHelp() {
		// Viewing needs both a search help and a current entity; otherwise nothing happens.
		if (searchHelp != null && persistentObject != null) {
			searchHelp.view(persistentObject);
		}
	}

	@Override
	protected void doSetEditorValue(Object value) {
		if (value == null) {
			persistentObject = null;
			setText(null);
		} else {
			// A non-null value that is not a PersistentObject is ignored, keeping the previous
			// entity and text.
			if (value instanceof PersistentObject) {
				persistentObject = (PersistentObject) value;
				generateTextRepresentation();
			}
		}
	}

	@Override
	protected Object doGetEditorValue() {
		return persistentObject;
	}

	@Override
	protected void doInit(Element element) {
		String strAttr = element.attributeValue("searchHelp");
		if (strAttr != null) {
			setSearchHelp(SearchHelpProcessor.createSearch(strAttr));
		}
		// process entity property for text representation;
		strAttr = element.attributeValue("entityPropertyText");
		// entityFormat is read only when entityPropertyText is present.
		if (strAttr != null) {
			entityPropertyText = MiscUtils.generateEntityPropertyText(strAttr);
			strAttr = element.attributeValue("entityFormat");
			if (strAttr != null) {
				entityPropertyFormatText = strAttr;
			}
		}
	}

	@Override
	protected void doSetFieldMetadata(FieldMetadata metadata) {
		// Metadata replaces the XML settings, including with null values.
		setSearchHelp(metadata.getSearchHelp());
		entityPropertyText = metadata.getEntityPropertyText();
		entityPropertyFormatText = metadata.getEntityPropertyFormatText();
	}

	@Override
	protected boolean doGetReadOnly() {
		return isReadOnly;
	}

	@Override
	protected void doSetReadOnly(boolean readOnly) {
		// Only the chooser and clear buttons are toggled; the view button stays usable when
		// read-only.
		if (readOnly != isReadOnly) {
			fChooserButton.setEnabled(!readOnly);
			fClearButton.setEnabled(!readOnly);
			isReadOnly = readOnly;
		}
	}

	@Override
	protected void doDispose() {
		if (searchHelp != null) {
			// Unregisters from the search help so its results no longer reach this field.
			searchHelp.removeSearchHelpListener(this);
		}
	}

	@Override
	public void searchPerformed(SearchHelpEvent event) {
		PersistentObject[] items = event.getItems();
		// An empty result changes nothing; with several items, only the first is used.
		if (items.length == 0) {
			return;
		}
		flushEntityValue(items[0]);
	}

	@Override
	public void searchCanceled(SearchHelpEvent event) {
	}
}
