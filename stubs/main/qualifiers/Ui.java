// Stand-in for the SDK's Ui executor qualifier.
package qualifiers;

public @interface Ui {
}
