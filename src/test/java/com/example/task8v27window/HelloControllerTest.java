/*
 * Drives the FXML view on the JavaFX application thread. The toolkit starts once, each test loads
 * a fresh view, and helpers type into fields and fire buttons found by their fx:id. Results are
 * then read back from the grid or the result label. Tests check that the size button rebuilds the
 * grid with x rows and y columns, and the verdicts Solve gives for sample grids, one with an
 * emptied cell.
 */
package com.example.task8v27window;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelloControllerTest {
    private Parent root;

    @BeforeAll
    static void startToolkit() {
        // Platform.startup may run only once per JVM, hence a static @BeforeAll; the empty
        // runnable just brings the toolkit up.
        Platform.startup(() -> {});
    }

    /**
     * Scene-graph work must run on the FX thread, so the job is queued there and the test thread
     * blocks on get. Any throwable comes back wrapped in an ExecutionException.
     */
    static <T> T onFx(Callable<T> job) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(job.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get();
    }

    @BeforeEach
    void loadView() throws Exception {
        // A fresh root per test keeps grid state from leaking between tests.
        root = onFx(() -> FXMLLoader.load(HelloApplication.class.getResource("hello-view.fxml")));
    }

    /**
     * Fields and button press run as one FX job, so the grid is rebuilt before this returns.
     */
    private void setSize(String x, String y) throws Exception {
        onFx(() -> {
            ((TextField) root.lookup("#xTF")).setText(x);
            ((TextField) root.lookup("#yTF")).setText(y);
            ((Button) root.lookup("#setSizeBtn")).fire();
            return null;
        });
    }

    private TextField cell(int row, int column) {
        for (Node n : ((GridPane) root.lookup("#arrPane")).getChildren())
            if (GridPane.getRowIndex(n) == row && GridPane.getColumnIndex(n) == column) return (TextField) n;
        throw new AssertionError("no cell " + row + "," + column);
    }

    // Types the cells of a 2 x 3 grid row by row, fires Solve and reads the verdict.
    private String solve(String... cells) throws Exception {
        return onFx(() -> {
            // Index i maps to row i / 3 and column i % 3, so i = 4 lands in row 1, column 1.
            for (int i = 0; i < cells.length; i++) cell(i / 3, i % 3).setText(cells[i]);
            ((Button) root.lookup("#solveBtn")).fire();
            return ((Label) root.lookup("#resLabel")).getText();
        });
    }

    @Test
    void startShowsTheView() throws Exception {
        Stage stage = onFx(() -> {
            Stage s = new Stage();
            new HelloApplication().start(s);
            return s;
        });
        assertTrue(stage.isShowing());
        assertNotNull(stage.getScene().lookup("#solveBtn"));
    }

    @Test
    void setSizeDrawsRowsByColumnsAndReplacesTheOldGrid() throws Exception {
        setSize("2", "3");
        GridPane arrPane = (GridPane) root.lookup("#arrPane");
        assertEquals(6, arrPane.getChildren().size());
        assertNotNull(cell(1, 2));
        setSize("3", "1");
        // Going from 2 x 3 to 3 x 1 leaves three cells, not nine, so the old cells are removed
        // rather than kept.
        assertEquals(3, arrPane.getChildren().size());
        assertNotNull(cell(2, 0));
    }

    @Test
    void solveOnARowsPlusColumnsOddGrid() throws Exception {
        setSize("2", "3");
        assertEquals("true", solve("1", "3", "4", "2", "5", "6"));
        assertEquals("true", solve("6", "4", "3", "5", "2", "1"));
        assertEquals("false", solve("1", "3", "4", "2", "5", "5"));
        assertEquals("false", solve("1", "4", "3", "2", "5", "6"));
    }

    @Test
    void anEmptiedCellCountsAsZero() throws Exception {
        setSize("2", "3");
        assertEquals("false", solve("9", "2", "3", "1", "4", "5"));
        // This is the grid above with its first cell blanked, and the verdict flips to true.
        assertEquals("true", solve("", "2", "3", "1", "4", "5"));
    }
}
