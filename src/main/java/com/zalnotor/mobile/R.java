package com.zalnotor.mobile;

public final class R {

    private R() {}

    public static final class color {
        public static int colorPrimary = 0x7f05002f;
        public static int iconBackground = 0x7f05006b;
        public static int splashscreen_background = 0x7f050307;
        private color() {}
    }

    public static final class drawable {
        public static int bg_badge_blue = 0x7f070079;
        public static int bg_badge_green = 0x7f07007a;
        public static int bg_badge_orange = 0x7f07007b;
        public static int bg_badge_red = 0x7f07007c;
        public static int bg_input_text = 0x7f07007d;
        public static int ic_launcher_background = 0x7f0700aa;
        public static int login_bg = 0x7f0700b3;
        public static int rn_edit_text_material = 0x7f0700fc;
        public static int splashscreen_logo = 0x7f0700fd;
        private drawable() {}
    }

    public static final class id {
        public static int badgeTelemetrySignal = 0x7f080059;
        public static int badgeTripStatus = 0x7f08005a;
        public static int btnAddMaster = 0x7f080066;
        public static int btnCreateBooking = 0x7f080067;
        public static int btnCreateTripSubmit = 0x7f080068;
        public static int btnDialogSave = 0x7f080069;
        public static int btnDriverLogout = 0x7f08006a;
        public static int btnEditMaster = 0x7f08006b;
        public static int btnEmpLogout = 0x7f08006c;
        public static int btnLogin = 0x7f08006d;
        public static int btnSelectCustomer = 0x7f08006e;
        public static int btnSelectDriver = 0x7f08006f;
        public static int btnSelectVehicle = 0x7f080070;
        public static int btnSubClients = 0x7f080071;
        public static int btnSubCompanies = 0x7f080072;
        public static int btnSubDrivers = 0x7f080073;
        public static int btnSubVehicles = 0x7f080074;
        public static int btnTelResetSession = 0x7f080075;
        public static int btnToggleTracking = 0x7f080076;
        public static int etFleetSearch = 0x7f0800c9;
        public static int etMastersSearch = 0x7f0800ca;
        public static int etPassword = 0x7f0800cb;
        public static int etRouteDestination = 0x7f0800cc;
        public static int etRouteSource = 0x7f0800cd;
        public static int etUsername = 0x7f0800ce;
        public static int layoutFormFields = 0x7f080105;
        public static int layoutTelTrip = 0x7f080106;
        public static int loginBackground = 0x7f080110;
        public static int loginLogo = 0x7f080111;
        public static int loginProgress = 0x7f080112;
        public static int panelBookings = 0x7f080176;
        public static int panelDashboard = 0x7f080177;
        public static int panelFleet = 0x7f080178;
        public static int panelMasters = 0x7f080179;
        public static int progressTelSpeed = 0x7f080188;
        public static int rvBookingsList = 0x7f080196;
        public static int rvFleetList = 0x7f080197;
        public static int rvMastersList = 0x7f080198;
        public static int tabBookings = 0x7f0801d6;
        public static int tabDashboard = 0x7f0801d7;
        public static int tabFleet = 0x7f0801d8;
        public static int tabMasters = 0x7f0801d9;
        public static int tvCoordinates = 0x7f080208;
        public static int tvCountActiveTrips = 0x7f080209;
        public static int tvCountActiveTrucks = 0x7f08020a;
        public static int tvCountAlerts = 0x7f08020b;
        public static int tvCountMovingTrucks = 0x7f08020c;
        public static int tvDialogTitle = 0x7f08020d;
        public static int tvDriverName = 0x7f08020e;
        public static int tvEmpWelcome = 0x7f08020f;
        public static int tvGpsAccuracy = 0x7f080210;
        public static int tvLastPing = 0x7f080211;
        public static int tvMasterSub1 = 0x7f080212;
        public static int tvMasterSub2 = 0x7f080213;
        public static int tvMasterTitle = 0x7f080214;
        public static int tvSpeed = 0x7f080215;
        public static int tvTabBookingsIcon = 0x7f080216;
        public static int tvTabBookingsText = 0x7f080217;
        public static int tvTabDashboardIcon = 0x7f080218;
        public static int tvTabDashboardText = 0x7f080219;
        public static int tvTabFleetIcon = 0x7f08021a;
        public static int tvTabFleetText = 0x7f08021b;
        public static int tvTabMastersIcon = 0x7f08021c;
        public static int tvTabMastersText = 0x7f08021d;
        public static int tvTelDriverName = 0x7f08021e;
        public static int tvTelPingTime = 0x7f08021f;
        public static int tvTelSpeedLabel = 0x7f080220;
        public static int tvTelTripLabel = 0x7f080221;
        public static int tvTelTripRoute = 0x7f080222;
        public static int tvTelVehicleNo = 0x7f080223;
        public static int tvTripAssignedDriver = 0x7f080224;
        public static int tvTripAssignedVehicle = 0x7f080225;
        public static int tvTripClient = 0x7f080226;
        public static int tvTripDates = 0x7f080227;
        public static int tvTripNumber = 0x7f080228;
        public static int tvTripRoute = 0x7f080229;
        public static int tvVehicleNumber = 0x7f08022a;
        private id() {}
    }

    public static final class layout {
        public static int activity_driver_dashboard = 0x7f0b001c;
        public static int activity_employee_dashboard = 0x7f0b001d;
        public static int activity_login = 0x7f0b001e;
        public static int dialog_booking_form = 0x7f0b002f;
        public static int dialog_master_form = 0x7f0b0030;
        public static int item_booking_trip = 0x7f0b0033;
        public static int item_master_entry = 0x7f0b0034;
        public static int item_vehicle_telemetry = 0x7f0b0035;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_background = 0x7f0d0001;
        public static int ic_launcher_foreground = 0x7f0d0002;
        public static int ic_launcher_monochrome = 0x7f0d0003;
        public static int ic_launcher_round = 0x7f0d0004;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f001c;
        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f10000b;
        private style() {}
    }

}
