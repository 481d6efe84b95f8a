/*
 * Tests the field editors the widget factory builds. It checks how each editor carries a value
 * between its ULC component and the view's fields, converts and rounds values by the field's
 * metadata, becomes read-only, maps enum constants and choice items, and runs an entity search.
 * Metadata is looked up by field name in the fixture's metadata map, so it has to be put there
 * before build creates the form. roundTrip keeps that order for a single field "x" and stores the
 * editor for later checks on its delegate. Search implements SearchHelp with fixed import and
 * export definitions and passes its result array to every listener when search is called.
 */
package com.mg.framework.support.ui.widget.ulc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mg.framework.api.metadata.BuiltInType;
import com.mg.framework.api.metadata.ConversionRoutine;
import com.mg.framework.api.metadata.ui.FieldMetadata;
import com.mg.framework.api.orm.PersistentObject;
import com.mg.framework.api.ui.FieldEditor;
import com.mg.framework.api.ui.SearchHelp;
import com.mg.framework.api.ui.SearchHelpEvent;
import com.mg.framework.api.ui.SearchHelpListener;
import com.mg.framework.api.ui.Widget;
import com.mg.framework.api.ui.widget.ComboBox;
import com.mg.framework.example.ExampleMetadata;
import com.mg.framework.ulcdatecomponent.application.ULCDateComponent;
import com.mg.framework.utils.DateTimeUtils;
import com.ulcjava.base.application.ULCAbstractButton;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCButton;
import com.ulcjava.base.application.ULCComboBox;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCList;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCTextField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class FieldEditorTest extends FormFixture {

    /**
     * Four constants. The enum editors select the item at each constant's ordinal, so EXPORT is
     * index 2.
     */
    enum Kind { RETAIL, WHOLESALE, EXPORT, DIRECT }

    static class Search implements SearchHelp {
        final Set<SearchHelpListener> listeners = new HashSet<SearchHelpListener>();
        /**
         * Starts empty, so a search before a test sets result reports no entity.
         */
        PersistentObject[] result = {};
        Map<String, Object> imported;
        PersistentObject viewed;

        public void addSearchHelpListener(SearchHelpListener listener) { listeners.add(listener); }
        public void removeSearchHelpListener(SearchHelpListener listener) { listeners.remove(listener); }
        public String[] getImportContextDefinition() { return new String[] {"customer"}; }
        public void setImportContext(Map<String, Object> context) { imported = context; }
        /**
         * The export definition names code and note, but the export context only holds code. This
         * difference shows up when the entity field is searched and cleared.
         */
        public String[] getExportContextDefinition() { return new String[] {"code", "note"}; }
        public Map<String, Object> getExportContext() { return Collections.<String, Object>singletonMap("code", "C1"); }
        public boolean isSupportView() { return true; }
        public void view(PersistentObject entity) { viewed = entity; }

        public void search(PersistentObject current) {
            // Listeners are notified from a copy, so one that removes itself during the callback
            // does not disturb the loop.
            for (SearchHelpListener listener : new ArrayList<SearchHelpListener>(listeners)) {
                listener.searchPerformed(new SearchHelpEvent(this, result));
            }
        }
    }

    private static ExampleMetadata number(BuiltInType builtIn, int decimals) {
        return new ExampleMetadata(Number.class).setBuiltInType(builtIn).setNumberOfDecimalPlaces(decimals);
    }

    private static ExampleMetadata kinds(String... texts) {
        // Without arguments the four default texts are used. Passing fewer texts leaves constants
        // with no item.
        return new ExampleMetadata(Kind.class).setEnumConstantsText(texts.length > 0 ? texts : new String[] {"Retail", "Wholesale", "Export", "Direct"});
    }

    private FieldEditor editor;

    /**
     * Sets the value into a freshly built editor and reads it straight back, so the result shows
     * what that editor keeps or converts.
     */
    private Object roundTrip(String tag, FieldMetadata fieldMetadata, Object value) throws Exception {
        metadata.put("x", fieldMetadata);
        editor = (FieldEditor) build("<jfd:" + tag + " name='x'/>").get("x");
        editor.setEditorValue(value);
        return editor.getEditorValue();
    }

    @Test
    public void formCarriesEveryEditorValueToTheControllerAndBack() throws Exception {
        // toDate takes month, day, year, hour, minute and second in that order, so this is 17 May
        // 2024, 13:45:30.
        Date when = DateTimeUtils.toDate(5, 17, 2024, 13, 45, 30);
        Date epoch = new Date(0);
        // A time value carries the calendar date of new Date(0) with 09:30:15, the form a time
        // editor gives back.
        Date time = DateTimeUtils.toDate(DateTimeUtils.getMonth(epoch), DateTimeUtils.getDayOfMonth(epoch), DateTimeUtils.getYear(epoch), 9, 30, 15);
        PersistentObject entity = new PersistentObject() { };
        FieldMetadata any = new ExampleMetadata(Object.class);
        // Each row holds the XML, the metadata, the value put into the view and the value expected
        // back. The text field trims " ab " to "ab", while the secret field keeps its spaces.
        Object[][] fields = {
            {"<jfd:textField name='text'/>", any, " ab ", "ab"},
            {"<jfd:textAreaField name='area'/>", any, "two\nlines", "two\nlines"},
            {"<jfd:secretField name='secret'/>", any, " pw ", " pw "},
            {"<jfd:integerField name='count'/>", number(BuiltInType.INTEGER, 0), 12, 12},
            {"<jfd:numberField name='price'/>", number(BuiltInType.NUMBER, 2), new BigDecimal("19.99"), new BigDecimal("19.99")},
            {"<jfd:monetaryAmountField name='amount'/>", number(BuiltInType.MONETARY_AMOUNT, 2), new BigDecimal("12.50"), new BigDecimal("12.50")},
            {"<jfd:quantityField name='qty'/>", number(BuiltInType.QUANTITY, 3), new BigDecimal("2.125"), new BigDecimal("2.125")},
            {"<jfd:dateField name='due'/>", any, when, when},
            {"<jfd:dateTimeField name='stamp'/>", any, when, when},
            {"<jfd:timeField name='at'/>", any, time, time},
            {"<jfd:checkBox name='active'/>", any, true, true},
            {"<jfd:comboBox name='combo'>" + ITEMS + "</jfd:comboBox>", any, 1, 1},
            {"<jfd:enumField name='kindAny' editorType='radioButton'/>", kinds(), Kind.EXPORT, Kind.EXPORT},
            {"<jfd:enumComboBoxField name='kindCombo'/>", kinds(), Kind.DIRECT, Kind.DIRECT},
            {"<jfd:enumRadioButtonField name='kindRadio'/>", kinds(), Kind.WHOLESALE, Kind.WHOLESALE},
            {"<jfd:radioButtonGroup name='radio'>" + ITEMS + "</jfd:radioButtonGroup>", any, 2, 2},
            {"<jfd:list name='list'>" + ITEMS + "</jfd:list>", any, 1, 1},
            {"<jfd:shuttle name='shuttle'>" + ITEMS + "</jfd:shuttle>", any, Arrays.asList(0, 2), Arrays.asList(0, 2)},
            {"<jfd:entityField name='entity'/>", any, entity, entity},
        };
        StringBuilder form = new StringBuilder("<jfd:box name='form'>");
        for (Object[] field : fields) {
            // The greedy pattern captures the last name attribute in the accumulated form text,
            // which belongs to the element just appended. That name replaces the XML in field[0].
            field[0] = form.append(field[0]).toString().replaceAll(".* name='(\\w+)'.*", "$1");
            metadata.put((String) field[0], (FieldMetadata) field[1]);
            view.setFieldValue((String) field[0], field[2]);
        }
        build(form.append("</jfd:box>").toString());
        // The values are first carried from the view into the editors, then back from the editors
        // into the view, before they are compared.
        view.flushModel();
        view.flushForm();
        for (Object[] field : fields) {
            assertEquals((String) field[0], field[3], view.getFieldValue((String) field[0]));
        }
    }

    @Test
    public void valuesAreConvertedByTypeAndRoutineAndRoundedHalfUp() throws Exception {
        // Rounding is half-up to the metadata's decimal places, so 1.005 becomes 1.01. The type
        // decides whether a BigDecimal, a double or a float comes back.
        assertEquals(new BigDecimal("1.01"), roundTrip("numberField", number(BuiltInType.NUMBER, 2), 1.005));
        assertEquals(1.01d, roundTrip("numberField", number(BuiltInType.DOUBLE, 2), 1.005));
        assertEquals(1.01f, roundTrip("numberField", number(BuiltInType.FLOAT, 2), 1.005));
        // With 0 decimal places nothing is rounded, and 12.7 comes back as 12.7.
        assertEquals(new BigDecimal("12.7"), roundTrip("numberField", number(BuiltInType.NUMBER, 0), 12.7));
        assertEquals(new BigDecimal("12.35"), roundTrip("monetaryAmountField", number(BuiltInType.MONETARY_AMOUNT, 2), 12.345));
        // Without metadata a monetary field rounds to four places, so 1.23456 becomes 1.2346.
        assertEquals(new BigDecimal("1.2346"), roundTrip("monetaryAmountField", null, 1.23456));
        assertEquals(new BigDecimal("2.001"), roundTrip("quantityField", number(BuiltInType.QUANTITY, 3), 2.0005));
        assertEquals(5L, roundTrip("integerField", number(BuiltInType.BIGINTEGER, 0), 5L));
        assertEquals((short) 7, roundTrip("integerField", number(BuiltInType.SMALLINTEGER, 0), (short) 7));
        // 40000 does not fit a SMALLINTEGER field, so the editor gives null.
        assertNull(roundTrip("integerField", number(BuiltInType.SMALLINTEGER, 0), 40000));
        assertNull(roundTrip("numberField", number(BuiltInType.NUMBER, 2), null));

        final Map<?, ?>[] context = new Map<?, ?>[1];
        // The routine reads its currency from the import context. Output appends " EUR" for
        // display, and input strips it again.
        ConversionRoutine withCurrency = new ConversionRoutine() {
            public String[] getImportContextDefinition() { return new String[] {"currency"}; }
            public void setImportContext(Map<String, Object> importContext) { context[0] = importContext; }
            public Object inputConverse(Object value) { return ((String) value).replace(" " + context[0].get("currency"), ""); }
            public Object outputConverse(Object value) { return value + " " + context[0].get("currency"); }
        };
        // The view's "currency" field supplies the import context the routine asks for.
        view.setFieldValue("currency", "EUR");
        assertEquals("10", roundTrip("textField", new ExampleMetadata(String.class).setConversionRoutine(withCurrency), "10"));
        // The text field shows the output-converted value, while the editor value is the
        // input-converted "10".
        assertEquals("10 EUR", ((ULCTextField) editor.getDelegate()).getValue());
    }

    @Test
    public void datesKeepTheirOwnPartsAndHideBoundValues() throws Exception {
        Date when = DateTimeUtils.toDate(5, 17, 2024, 9, 30, 15);
        Date at = (Date) roundTrip("timeField", null, when);
        assertEquals(Arrays.asList(9, 30, 15), Arrays.asList(DateTimeUtils.getHour(at), DateTimeUtils.getMinute(at), DateTimeUtils.getSecond(at)));
        // The time editor keeps the hour, minute and second of the input but replaces the date
        // with the year of new Date(0).
        assertEquals(DateTimeUtils.getYear(new Date(0)), DateTimeUtils.getYear(at));
        assertNull(roundTrip("timeField", null, null));
        Date open = DateTimeUtils.toDate(12, 31, 9999, 0, 0, 0);
        // 31 December 9999 comes back unchanged as the editor value...
        assertEquals(open, roundTrip("dateField", null, open));
        ULCDateComponent component = (ULCDateComponent) editor.getDelegate();
        // ...but the date component shows no date for it.
        assertNull(component.getDate());
        component.setDate(when);
        // A date picked in the component becomes the editor value.
        assertEquals(when, editor.getEditorValue());
        assertEquals(open, roundTrip("dateTimeField", null, open));
    }

    @Test
    public void readOnlyComesFromMetadataOrADottedName() throws Exception {
        String[] names = {"text", "check", "date", "entity", "combo"};
        for (String name : names) {
            // Five different editor kinds are marked read-only through their metadata.
            metadata.put(name, new ExampleMetadata(Object.class).setReadOnly(true));
        }
        // "customer.name" has no read-only flag. The test expects its dotted name alone to make it
        // read-only.
        metadata.put("customer.name", new ExampleMetadata(Object.class));
        metadata.put("free", new ExampleMetadata(Object.class));
        Map<String, Widget> w = build("<jfd:box name='form'><jfd:textField name='text'/><jfd:checkBox name='check'/>"
                + "<jfd:dateField name='date'/><jfd:entityField name='entity'/>"
                + "<jfd:comboBox name='combo'/><jfd:textField name='customer.name'/>"
                + "<jfd:textField name='free'/></jfd:box>");
        for (String name : names) {
            assertTrue(name, w.get(name).isReadOnly());
        }
        assertTrue(w.get("customer.name").isReadOnly());
        assertFalse(w.get("free").isReadOnly());
        // The text field becomes non-editable, while the check box and the combo box are disabled.
        assertFalse(((ULCTextField) ulc(w.get("text"))).isEditable());
        assertFalse(ulc(w.get("check")).isEnabled());
        assertFalse(ulc(w.get("combo")).isEnabled());
        ULCDateComponent date = (ULCDateComponent) ulc(w.get("date"));
        assertFalse(date.getDateTextField().isEditable() || date.getDateChooserButton().isEnabled());
        ULCComponent[] entity = ((ULCBoxPane) ulc(w.get("entity"))).getComponents();
        // Of the entity field's parts, the view button (index 1) stays enabled, while the clear
        // button (2) and the search button (3) are disabled.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(entity[1].isEnabled(), entity[2].isEnabled(), entity[3].isEnabled()));
        // Turning read-only off enables the clear and search buttons again.
        w.get("entity").setReadOnly(false);
        assertTrue(entity[2].isEnabled() && entity[3].isEnabled());
    }

    @Test
    public void enumEditorsMapConstantsToOrdinals() throws Exception {
        metadata.put("combo", kinds());
        metadata.put("radio", kinds());
        metadata.put("four", kinds());
        metadata.put("three", kinds("Retail", "Wholesale", "Export"));
        Map<String, Widget> w = build("<jfd:box name='form'><jfd:enumComboBoxField name='combo'/><jfd:enumRadioButtonField name='radio' vertical='true'/>"
                + "<jfd:enumField name='four'/><jfd:enumField name='three'/></jfd:box>");
        FieldEditor combo = (FieldEditor) w.get("combo");
        ULCComboBox box = (ULCComboBox) combo.getDelegate();
        assertEquals("Direct", box.getModel().getElementAt(3));
        combo.setEditorValue(Kind.EXPORT);
        // EXPORT selects index 2, its ordinal, and the editor maps that index back to the
        // constant.
        assertEquals(2, box.getSelectedIndex());
        assertEquals(Kind.EXPORT, combo.getEditorValue());
        combo.setEditorValue(null);
        // null clears the selection to index -1, which the editor reports as null.
        assertEquals(-1, box.getSelectedIndex());
        assertNull(combo.getEditorValue());
        FieldEditor radio = (FieldEditor) w.get("radio");
        radio.setEditorValue(Kind.WHOLESALE);
        // For the radio layout, WHOLESALE selects the button at its ordinal 1.
        assertTrue(((ULCAbstractButton) ((ULCBoxPane) radio.getDelegate()).getComponents()[1]).isSelected());
        assertEquals(Kind.WHOLESALE, radio.getEditorValue());
        // An enumField with the four default texts gets a combo box delegate.
        assertTrue(w.get("four").getDelegate() instanceof ULCComboBox);
        ((FieldEditor) w.get("four")).setEditorValue(Kind.DIRECT);
        assertEquals(Kind.DIRECT, ((FieldEditor) w.get("four")).getEditorValue());
        FieldEditor three = (FieldEditor) w.get("three");
        // An enumField with three texts gets a box with one radio button per text.
        assertEquals(3, ((ULCBoxPane) three.getDelegate()).getComponents().length);
        try {
            // DIRECT has ordinal 3, which has no fourth button, so setting it throws
            // IllegalArgumentException and leaves the value null.
            three.setEditorValue(Kind.DIRECT);
            fail();
        } catch (IllegalArgumentException e) {
            assertNull(three.getEditorValue());
        }
    }

    @Test
    public void choiceEditorsTakeItemsOrPositionsAndClearOnNull() throws Exception {
        String[] tags = {"comboBox", "list", "radioButtonGroup", "shuttle"};
        StringBuilder form = new StringBuilder("<jfd:box name='form'>");
        for (String tag : tags) {
            // Each choice tag is built twice: by default it works with indexes, and with
            // useIndex='false' it works with the items themselves.
            form.append("<jfd:" + tag + " name='" + tag + "'>" + ITEMS + "</jfd:" + tag + ">");
            form.append("<jfd:" + tag + " name='" + tag + "Item' useIndex='false'>" + ITEMS + "</jfd:" + tag + ">");
        }
        Map<String, Widget> w = build(form.append("</jfd:box>").toString());
        for (String name : Arrays.asList(tags).subList(0, 3)) {
            FieldEditor editor = (FieldEditor) w.get(name);
            editor.setEditorValue(1);
            editor.setEditorValue(null);
            // In index mode, setting null clears the selection and the editor then reports -1.
            assertEquals(name, -1, editor.getEditorValue());
            FieldEditor byItem = (FieldEditor) w.get(name + "Item");
            byItem.setEditorValue("b");
            // In item mode the item "b" goes in and comes back as "b".
            assertEquals(name, "b", byItem.getEditorValue());
        }
        FieldEditor shuttle = (FieldEditor) w.get("shuttleItem");
        // The shuttle starts with only "c" chosen. parts[0] holds the list of items not yet
        // chosen, and parts[1] holds the buttons.
        shuttle.setEditorValue(Arrays.asList("c"));
        ULCComponent[] parts = ((ULCBoxPane) shuttle.getDelegate()).getComponents();
        ULCComponent[] buttons = ((ULCBoxPane) parts[1]).getComponents();
        ((ULCList) ((ULCScrollPane) parts[0]).getViewPortView()).setSelectedIndex(0);
        ((ULCButton) buttons[0]).doClick();
        // With "a" selected in the left list, the first button moves it over. The chosen list
        // keeps item order, giving a then c.
        assertEquals(Arrays.asList("a", "c"), shuttle.getEditorValue());
        ((ULCButton) buttons[1]).doClick();
        // The second button moves all remaining items over.
        assertEquals(Arrays.asList("a", "b", "c"), shuttle.getEditorValue());
        ((ULCButton) buttons[3]).doClick();
        // The fourth button empties the chosen list, giving an empty list rather than null.
        assertEquals(Collections.emptyList(), shuttle.getEditorValue());

        ComboBox pick = (ComboBox) build("<jfd:comboBox name='pick' actionListener='onPick'>" + ITEMS + "</jfd:comboBox>").get("pick");
        pick.setEditorValue(1);
        int handled = view.getHandled().size();
        // Replacing the items clears the selection to -1 without dispatching the combo box's
        // actionListener.
        pick.setItems(new Object[] {"x", "y"});
        assertEquals(-1, pick.getEditorValue());
        assertEquals(handled, view.getHandled().size());
    }

    @Test
    public void entityFieldSearchExportsIntoTheController() throws Exception {
        Search search = new Search();
        PersistentObject acme = new PersistentObject() {
            @Override
            public String toString() { return "Acme"; }
        };
        metadata.put("entity", new ExampleMetadata(PersistentObject.class).setSearchHelp(search));
        FieldEditor field = (FieldEditor) build("<jfd:entityField name='entity'/>").get("entity");
        // parts[0] is the text field, parts[1] the view button, parts[2] the clear button and
        // parts[3] the search button.
        ULCComponent[] parts = ((ULCBoxPane) field.getDelegate()).getComponents();
        view.setFieldValue("customer", "Smith");
        view.setFieldValue("note", "kept");
        ((ULCButton) parts[3]).doClick();
        // The first search reports the empty result, so nothing is exported and code stays null.
        assertNull(view.getFieldValue("code"));
        search.result = new PersistentObject[] {acme};
        ((ULCButton) parts[3]).doClick();
        // Before searching, the field passes the view's "customer" value as the search's import
        // context.
        assertEquals(Collections.singletonMap("customer", "Smith"), search.imported);
        assertSame(acme, view.getFieldValue("entity"));
        // code takes the exported value "C1". note is in the export definition but missing from
        // the export context, and it keeps "kept".
        assertEquals(Arrays.asList("C1", "kept"), Arrays.asList(view.getFieldValue("code"), view.getFieldValue("note")));
        assertEquals("Acme", ((ULCTextField) parts[0]).getValue());
        // The view button is visible because the search supports viewing. Clicking it hands the
        // current entity to view.
        assertTrue(parts[1].isVisible());
        ((ULCButton) parts[1]).doClick();
        assertSame(acme, search.viewed);
        ((ULCButton) parts[2]).doClick();
        // Clearing sets the entity and every name in the export definition to null, including
        // note, which the search left alone.
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(view.getFieldValue("entity"), view.getFieldValue("code"), view.getFieldValue("note")));
        assertNull(((ULCTextField) parts[0]).getValue());
        field.dispose();
        // dispose unregisters the field from the search, so no listener is left.
        assertTrue(search.listeners.isEmpty());
    }
}
