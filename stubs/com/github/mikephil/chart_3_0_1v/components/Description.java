// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.components;

/** The chart's description; this stand-in keeps only whether it is shown. */
public class Description extends ComponentBase {
}
