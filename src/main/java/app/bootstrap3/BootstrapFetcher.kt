package app.bootstrap3

import app.bootstrap.BootstrapRepository
import app.result.Result
import app.result.success
import app.status.Status

class BootstrapFetcher(private val bootstrapRepository: BootstrapRepository) : GetAllProductsAction {

    override suspend fun fetch(): Result<Any?, Status> {

        // Failure details are dropped in favour of a generic failure, and Success yields only the
        // product list.
        return when (val result = bootstrapRepository.fetchBootstrap()) {
            is BootstrapRepository.BootstrapV1Result.Failure -> {
                Status.factory.failure()
            }
            is BootstrapRepository.BootstrapV1Result.Success -> {
                result.bootstrap.products.success()
            }
        }
    }

}
