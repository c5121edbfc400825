/*
 * The two request methods a request can use: GET and POST.
 */
package app.net

enum class HttpMethod {
    GET,
    POST
}
