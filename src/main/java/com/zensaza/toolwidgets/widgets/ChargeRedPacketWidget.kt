package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetProvider

/**
 * Home-screen widget provider; the app only checks whether it is on the home screen and sends it updates.
 */
class ChargeRedPacketWidget : AppWidgetProvider()
