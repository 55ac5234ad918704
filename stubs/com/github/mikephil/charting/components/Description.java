// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry serves.
// The charts here always set no description, so none is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
