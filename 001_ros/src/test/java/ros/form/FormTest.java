/*
 * Exercises ros.form validation through a small PersonForm. Its validate clears old errors and
 * records an error code under a field number for a missing name, for a name over ten characters
 * and for a birth date after today. It also records a CHILD error when any nested child form
 * fails. ErrorListBuilder and ErrorList then turn those codes into messages from the PersonErrors
 * bundle, with a nested list per failing child. A last test checks VAT numbers with and without a
 * leading zero.
 */
package ros.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

import ros.form.vat3.VATIDEntityValidator;
import ros.workflow.ErrorDetail;

public class FormTest
{
  /**
   * Field numbers under which errors are stored and looked up, as in getError(NAME).
   */
  static final int NAME  = 1;
  static final int BORN  = 2;
  static final int CHILD = 3;

  /** A form as the web tier writes one: fields set from the request, then validated. */
  static class PersonForm extends Form
  {
    String sName;
    String sBorn;
    List   children = new Vector();

    public void reset()
    {
      resetErrors();
    }

    public void validate(boolean bAll)
    {
      // Cleared first so that validating the same form twice does not keep errors from the earlier
      // call.
      resetErrors();
      requiredField(sName, NAME, true);
      maxLength(sName, NAME, 10);
      maxValue(parseDate(sBorn, BORN), BORN, getTodaysDate());
      for (int i = 0; i < children.size(); i++)
      {
        PersonForm child = (PersonForm)children.get(i);
        child.validate(bAll);
        // Each child validates itself first; any failure shows on the parent as a single CHILD
        // error, not as the child's own codes.
        if (child.hasErrors())
          addError(CHILD, FormError.ERROR_INVALID_FORMAT);
      }
    }
  }

  ResourceBundle bundle = ResourceBundle.getBundle("ros.form.PersonErrors");

  @Test
  public void validatesAFormAndListsItsErrorsFromTheBundle()
  {
    PersonForm form = new PersonForm();
    // A blank name counts as missing and 31 February is no date, so exactly two errors result, one
    // for each field.
    form.sName = " ";
    form.sBorn = "31/02/2001";
    form.validate(1);

    ErrorList errors = new ErrorListBuilder("person", bundle, form).makeErrorList();

    assertEquals(2, errors.getErrors().size());
    String text = errors.toString();
    assertTrue(text, text.contains("Name is required"));
    assertTrue(text, text.contains("Date of birth is not in the right format"));
    assertEquals(FormError.ERROR_REQUIRED, form.getError(NAME).getErrorCode());
  }

  @Test
  public void aFormWithoutErrorsAddsNone()
  {
    PersonForm form = new PersonForm();
    form.sName = "Mary";
    form.validate();

    ErrorList errors = new ErrorList("person");
    errors.addErrors(form, bundle);

    assertTrue(errors.getErrors().isEmpty());
  }

  @Test
  public void nestedBuilderOverAListOfForms()
  {
    PersonForm good = new PersonForm();
    good.sName = "Ann";
    // bad has no name, so its required check fails and the parent form gets a CHILD error.
    PersonForm bad = new PersonForm();
    PersonForm form = new PersonForm();
    form.sName = "Mary";
    form.children.add(good);
    form.children.add(bad);
    form.validate();

    ErrorListBuilder builder = new ErrorListBuilder("person", bundle, form);
    builder.addNestedBuilder(CHILD, "children", form.children);
    ErrorList errors = builder.makeErrorList();

    assertEquals(1, errors.getNestedLists().size());
    ErrorList nested = (ErrorList)errors.getNestedLists().get(0);
    // The index in the target is the failing child's place in the list; the valid child at index 0
    // gives no nested list.
    assertEquals("children(1)", nested.getTarget());
    assertEquals("childNameField", ((ErrorDetail)nested.getErrors().get(0)).getTarget());
  }

  @Test
  public void oldNineCharacterVatNumber()
  {
    // Accepted with or without the leading zero; the rejected case differs only in its final
    // letter.
    assertTrue(VATIDEntityValidator.isValidVatNumber("7A12345J"));
    assertTrue(VATIDEntityValidator.isValidVatNumber("07A12345J"));
    assertFalse(VATIDEntityValidator.isValidVatNumber("07A12345K"));
  }
}
