/**
 * Opens the package so FXML can inject the controller's private fields.
 */
module com.example.task8v27window {
    requires javafx.controls;
    requires javafx.fxml;
    requires com.dlsc.formsfx;

    opens com.example.task8v27window to javafx.fxml;
    exports com.example.task8v27window;
}
