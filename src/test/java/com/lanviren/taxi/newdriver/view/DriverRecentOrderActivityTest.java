/*
 * One test opens the order detail screen for an order seeded into history through
 * DriverRecentJobsActivityTest.order, then checks the date, the flattened screen texts, the
 * passenger rating and the map route.
 */
package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.lanviren.taxi.driver.widget.UserAvatarView;

import core.taxi.driver.ui.contract.recentorder.RecentOrderContract;

import dispatch.Order;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DriverRecentOrderActivityTest {
    /**
     * The tall h2000dp screen keeps every detail view laid out so its text can be collected.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void showsTheNamedOrderAndItsRoute() {
        // The helper supplies cost 80, distance 4.5 km and 12 min, which appear in the expected
        // text below.
        Order order = DriverRecentJobsActivityTest.order(7, 0, "Reforma 222", "Madero 1");
        order.passengerName = "Ana";
        order.passengerRating = 4.8f;
        order.paymentStatus = "Paid";
        order.tips = 10;
        order.extras = 5;
        order.channel = "App";
        order.fees.put("Airport", 30.0);
        // The id extra must be a long, 7L, to match the seeded order.
        var screen = Robolectric.buildActivity(DriverRecentOrderActivity.class,
            new Intent().putExtra(RecentOrderContract.ORDER_ID, 7L)).setup().get();

        assertFalse(((TextView) screen.findViewById(R.id.driver_recent_job_date)).getText().toString().isEmpty());
        String texts = DriverRecentJobsActivityTest.texts(screen.findViewById(android.R.id.content));
        // The cancellation fee shows $0.00 though none was set, and each named fee shows as its
        // name, two spaces and the amount.
        assertTrue(texts, texts.contains(
            ";Ana;Paid;Total: $80.00;Tips: $10.00;Extras: $5.00;Cancellation fee: $0.00;4.5 km, 12 min;App;Reforma 222;Madero 1;Airport  $30.00;"));
        assertEquals(4.8f, ((UserAvatarView) screen.findViewById(R.id.driver_recent_job_passenger_photo)).rating, 0);
        assertEquals(order.stops, screen.mapFragment.map.route);
    }
}
