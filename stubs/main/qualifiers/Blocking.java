// Stand-in for the SDK's Blocking executor qualifier.
package qualifiers;

public @interface Blocking {
}
