package ralranex;

import formularz.Element;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;

/**
 * Bieżąca odpowiedź na jedno pole formularza: pole tekstowe, pola wyboru albo grupa przycisków.
 * Zapisz stan serializuje całą mapę tych obiektów, a Otwórz odczytuje ją z powrotem.
 */
public class PoleInfoZapis implements Serializable {

    private String id;
    private JFormattedTextField textField;
    private List<JCheckBox> checkBoxList = new ArrayList<JCheckBox>();
    private ButtonGroup fieldRadioGroup;

    public PoleInfoZapis(Element element) {
        id = element.getId();
    }

    public JFormattedTextField getTextField() {
        return textField;
    }

    public void setTextField(JFormattedTextField textField) {
        this.textField = textField;
    }

    public List<JCheckBox> getCheckBoxList() {
        return checkBoxList;
    }

    public ButtonGroup getFieldRadioGroup() {
        return fieldRadioGroup;
    }

    public void setFieldRadioGroup(ButtonGroup fieldRadioGroup) {
        this.fieldRadioGroup = fieldRadioGroup;
    }
}
