/*
 * Supplies an EldeZoDetailViewModel; viewModel() just returns whatever build() produces.
 */
package app.ixvilin.seriesdetail;

public interface Component {

    EldeZoDetailViewModel build();

    default EldeZoDetailViewModel viewModel() {
        return build();
    }
}
