// Stand-in for the app's backend ("Stellwerk" passenger API), its phone verification requests: each one asks the
// client to prove that it knows the client secret (a client challenge: sha256 of prefix + secret + nonce), and a
// number that asks too often also gets a captcha question. The PIN goes out once both are answered.
package server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

class Verifications(private val clientSecret: String, private val sendPin: (phoneNumber: String) -> Unit) {
    private val random = SecureRandom()
    private val byChallenge = HashMap<String, Verification>()
    private val byCaptcha = HashMap<String, Verification>()
    private val requestTimes = HashMap<String, MutableList<Long>>()

    /** How many requests for one number an hour pass without a captcha. */
    @Volatile
    var captchaAfter = 2

    private class Verification(val phoneNumber: String, val prefix: String, val answer: String?) {
        var challengeSolved = false
        var captchaSolved = answer == null
    }

    /** A new verification request for [phoneNumber]: the ApiPhoneVerificationResponse's JSON. */
    @Synchronized
    fun request(phoneNumber: String): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val times = requestTimes.getOrPut(phoneNumber) { mutableListOf() }.apply { removeAll { now - it > 3_600_000 } }
        times += now
        val a = 2 + random.nextInt(8)
        val b = 2 + random.nextInt(8)
        val verification = Verification(phoneNumber, UUID.randomUUID().toString(), if (times.size > captchaAfter) "${a + b}" else null)
        val challengeId = UUID.randomUUID().toString()
        byChallenge[challengeId] = verification
        val captcha = verification.answer?.let {
            val captchaId = UUID.randomUUID().toString()
            byCaptcha[captchaId] = verification
            mapOf("id" to captchaId, "image_url" to null, "question_prompt" to "How much is $a + $b?")
        }
        return mapOf(
            "phone_number" to phoneNumber,
            "captcha" to captcha,
            "client_challenge" to mapOf("id" to challengeId, "challenge" to verification.prefix),
        )
    }

    /** POST client_challenges/{id}/solution: the solution must be the hex sha256 of prefix + client secret + nonce. */
    @Synchronized
    fun solveChallenge(id: String, solution: String, nonce: String) {
        val verification = byChallenge[id] ?: throw ApiException(404, "not_found", "No client challenge $id")
        val expected = MessageDigest.getInstance("SHA-256").digest((verification.prefix + clientSecret + nonce).toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (solution != expected) throw ApiException(422, "client_challenge_invalid", "The client challenge's solution is wrong")
        byChallenge.remove(id)
        verification.challengeSolved = true
        sendWhenDone(verification)
    }

    /** POST captchas/{id}/solution: the answer to the captcha's question. */
    @Synchronized
    fun solveCaptcha(id: String, solution: String) {
        val verification = byCaptcha[id] ?: throw ApiException(404, "not_found", "No captcha $id")
        if (solution.trim() != verification.answer) throw ApiException(422, "captcha_invalid", "The answer is not correct")
        byCaptcha.remove(id)
        verification.captchaSolved = true
        sendWhenDone(verification)
    }

    private fun sendWhenDone(verification: Verification) {
        if (verification.challengeSolved && verification.captchaSolved) sendPin(verification.phoneNumber)
    }
}
