// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no registry serves.
// The charts here always switch the legend off, so it is not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
